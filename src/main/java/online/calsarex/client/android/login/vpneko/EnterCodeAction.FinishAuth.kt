package online.calsarex.client.android.login.vpneko

/**
 * Carries the email with the code, so handling it needs no other state.
 */
data class FinishAuth(val email: String, val code: String) :
    EnterCodeAction()
