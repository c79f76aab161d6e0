package online.calsarex.client.android.login

import android.app.Activity
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.enterEmailErrorEffect(
    state: EnterEmailState,
    activity: Activity,
    onAction: (EnterEmailAction) -> Unit,) {
    // No message means no error, so no toast and no ErrorEventHandle.
    val errorMessageRes = state.errorMessageRes
    if (errorMessageRes != null) {
        Toast.makeText(activity, errorMessageRes, Toast.LENGTH_LONG).show()
        // Reports that this message was shown.
        onAction(EnterEmailAction.ErrorEventHandle)
    }
}
