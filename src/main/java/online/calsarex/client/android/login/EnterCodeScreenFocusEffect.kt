/*
 * Requests Compose focus through the given FocusRequester each time it is invoked.
 */
package online.calsarex.client.android.login

import androidx.compose.ui.focus.FocusRequester

class EnterCodeScreenFocusEffect(
    private val focusRequester: FocusRequester
) {
    suspend operator fun invoke() {
        focusRequester.requestFocus()
    }
}
