/*
 * Builds an EnterEmailAction from a captured email and invite code and hands it to onAction when
 * the lambda runs, with classId choosing between submitting the email and moving on to the code
 * step.
 */
package online.calsarex.client.android.login.vpneko

import online.calsarex.client.android.login.EnterEmailAction

// Cases 0, 3, 4 and else send SubmitEmail, cases 1 and 2 NavToCode
class EnterEmailActionDispatch(
    private val classId: Int,
    private val email: String,
    private val inviteCode: String,
    private val onAction: (Any) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Email and inviteCode are the values captured at construction, so a later edit is not
        // seen until a new instance is built. Nothing is validated here.
        when (classId) {
            0 -> {
                onAction(EnterEmailAction.SubmitEmail(email = email, inviteCode = inviteCode))
            }
            1 -> {
                onAction(EnterEmailAction.NavToCode(email = email, inviteCode = inviteCode))
            }
            2 -> {
                onAction(EnterEmailAction.NavToCode(email = email, inviteCode = inviteCode))
            }
            3 -> {
                onAction(EnterEmailAction.SubmitEmail(email = email, inviteCode = inviteCode))
            }
            4 -> {
                onAction(EnterEmailAction.SubmitEmail(email = email, inviteCode = inviteCode))
            }
            else -> {
                onAction(EnterEmailAction.SubmitEmail(email = email, inviteCode = inviteCode))
            }
        }
    }
}
