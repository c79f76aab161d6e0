/*
 * Sends SubmitEmail to onAction with the email and invite code taken from the given state, and
 * both branches do the same.
 */
package online.calsarex.client.android.login.vpneko

import online.calsarex.client.android.login.EnterEmailAction

class SubmitEmailAction(
    private val onAction: (EnterEmailAction) -> Unit,
    private val state: VPNekoEnterEmailState,
    private val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                // The fields are read from state when invoke runs, not when the lambda is built.
                onAction(EnterEmailAction.SubmitEmail(email = state.email, inviteCode = state.inviteCode))
            }
            else -> {
                onAction(EnterEmailAction.SubmitEmail(email = state.email, inviteCode = state.inviteCode))
            }
        }
    }
}
