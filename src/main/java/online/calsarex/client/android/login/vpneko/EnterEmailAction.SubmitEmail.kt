package online.calsarex.client.android.login.vpneko

/**
 * Sends the invite code with the email as one value-compared action.
 */
data class SubmitEmail(val email: String, val inviteCode: String) :
    EnterEmailAction()
