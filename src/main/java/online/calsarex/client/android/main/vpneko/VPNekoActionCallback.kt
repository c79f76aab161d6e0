/*
 * Turns a fixed integer variant into one MainAction. Each call, as a no-argument function, sends
 * that action to onAction, so one class can serve many UI callbacks.
 */
package online.calsarex.client.android.main.vpneko

import online.calsarex.client.android.main.presentation.base.MainAction

internal class VPNekoActionCallback(
    // Selects which action this callback sends.
    private val variant: Int,
    private val onAction: (MainAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Several variants share an action. For example, 1, 7, 19 and 23 all send
        // OnConnectButtonClick. A variant outside 0..28 falls to DismissWhitelistWarning, the same
        // action that 3 and 9 send.
        when (variant) {
            0 -> onAction(MainAction.Reward)
            1, 7, 19, 23 -> onAction(MainAction.OnConnectButtonClick)
            2 -> onAction(MainAction.OpenKeyBot)
            3, 9 -> onAction(MainAction.DismissWhitelistWarning)
            4, 13 -> onAction(MainAction.OpenWhitelistArticle)
            5, 17 -> onAction(MainAction.ToggleLanguage)
            6, 18, 22 -> onAction(MainAction.NavigateToProfile)
            8, 10 -> onAction(MainAction.ShowExitDialog)
            11, 12, 21 -> onAction(MainAction.NavigateToSupport)
            14, 15, 24, 25, 26, 27 -> onAction(MainAction.NavigateToPayment)
            16, 20 -> onAction(MainAction.OpenTgChannel)
            28 -> onAction(MainAction.AcceptPolicies)
            else -> onAction(MainAction.DismissWhitelistWarning)
        }
    }
}
