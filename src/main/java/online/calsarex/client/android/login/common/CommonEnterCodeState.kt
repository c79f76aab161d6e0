/*
 * Immutable state for the code-entry step: the email and typed code, a loading flag, a resend
 * timer, an optional code error and the login flow type.
 */
package online.calsarex.client.android.login.common

import online.calsarex.client.android.login.LoginFlowType

data class CommonEnterCodeState(
    val email: String,
    val code: String,
    val loading: Boolean,
    val resendCodeTimer: Int,
    val codeError: CodeErrorType?,
    val appVersionLabel: String,
    val loginFlowType: LoginFlowType,
) {
    fun stopLoading() = copy(loading = false)

    enum class CodeErrorType {
        WRONG_CODE,
        CODE_ATTEMPTS_EXCEEDED,
    }
}
