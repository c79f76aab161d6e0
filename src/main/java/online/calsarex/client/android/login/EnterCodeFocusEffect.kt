/*
 * Requests focus for whatever composable the given FocusRequester is attached to.
 */
package online.calsarex.client.android.login

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.enterCodeFocusEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
