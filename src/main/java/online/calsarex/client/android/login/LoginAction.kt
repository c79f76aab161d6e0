package online.calsarex.client.android.login

/**
 * Steps of the login flow that a view model hands to LoginNavigator.sendAction.
 */
sealed class LoginAction {

    /**
     * The code was sent to [email]; the code screen comes next.
     */
    data class ToVerifyCode(
        val email: String,
        val publicRequestId: String,
        val inviteCode: String?,
    ) : LoginAction()
}
