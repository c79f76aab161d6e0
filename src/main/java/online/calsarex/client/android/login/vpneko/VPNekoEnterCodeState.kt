/*
 * Holds immutable state for a code-entry screen, where every change produces a new copy instead of
 * altering fields.
 */
package online.calsarex.client.android.login.vpneko

import online.calsarex.client.android.login.LoginFlowType

data class VPNekoEnterCodeState(
    val email: String,
    val code: String,
    val loading: Boolean,
    val resendCodeTimer: Int,
    val codeError: CodeErrorType?,
    val appVersionLabel: String,
    val loginFlowType: LoginFlowType
) {

    /**
     * Returns a copy that clears only loading, so the entered code, timer and any error stay as
     * they were.
     */
    fun stopLoading(): VPNekoEnterCodeState =
        copy(loading = false)

    enum class CodeErrorType {
        LENGTH,
        VALIDATION,
    }
}
