/*
 * Sealed set of user actions for the email login screen, each handled by one branch of
 * EnterEmailVM.onAction's exhaustive when. Data classes carry typed input such as the email and
 * invite code; objects carry none.
 */
package online.calsarex.client.android.login

sealed class EnterEmailAction {

    data class SubmitEmail(
        val email: String,
        val inviteCode: String,
    ) : EnterEmailAction()

    data class EditEmail(val email: String) : EnterEmailAction()

    data class EditInviteCode(val inviteCode: String) : EnterEmailAction()

    data class NavToCode(
        val email: String,
        val inviteCode: String,
    ) : EnterEmailAction()

    data object NavBack : EnterEmailAction()

    data object ContinueAsGuest : EnterEmailAction()

    data object OpenTgChannel : EnterEmailAction()

    data object OpenSupportFeature : EnterEmailAction()

    data object ErrorEventHandle : EnterEmailAction()
}
