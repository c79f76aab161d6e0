/*
 * Turns a numeric classId into one fixed action and sends it to a shared callback, so one
 * no-argument lambda class serves buttons on several login and main screens. The callback is typed
 * (Any) -> Unit, and each branch casts it to the action type of that screen before invoking it.
 * These casts are unchecked, so the classId chosen must fit the callback handed in. Nothing is
 * kept between calls: each invoke sends exactly one action.
 */
package online.calsarex.client.android.login

import online.calsarex.client.android.main.presentation.base.MainAction

class SotkaCodeScreenActionLambda(
    private val classId: Int,
    private val onAction: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Ids 0 to 28 map to fixed actions, and some actions repeat under more than one id; for
        // example, 5 and 6 both send EnterCodeAction.NavBack, and 22 and the else branch both send
        // MainAction.OnConnectButtonClick.
        when (classId) {
            // Id 0 is the only MagicCodeAction id, 1 to 3 are QuickLoginAction, and 4 to 16 mix
            // EnterCodeAction and EnterEmailAction.
            0 -> {
                (onAction as (MagicCodeAction) -> Unit).invoke(MagicCodeAction.OpenKeyBot)
            }
            1 -> {
                (onAction as (QuickLoginAction) -> Unit).invoke(QuickLoginAction.OpenTgChannel)
            }
            2 -> {
                (onAction as (QuickLoginAction) -> Unit).invoke(QuickLoginAction.NavToEmail)
            }
            3 -> {
                (onAction as (QuickLoginAction) -> Unit).invoke(QuickLoginAction.OpenSupportFeature)
            }
            4 -> {
                (onAction as (EnterCodeAction) -> Unit).invoke(EnterCodeAction.OpenSupportFeature)
            }
            5 -> {
                (onAction as (EnterCodeAction) -> Unit).invoke(EnterCodeAction.NavBack)
            }
            6 -> {
                (onAction as (EnterCodeAction) -> Unit).invoke(EnterCodeAction.NavBack)
            }
            7 -> {
                (onAction as (EnterEmailAction) -> Unit).invoke(EnterEmailAction.OpenSupportFeature)
            }
            8 -> {
                (onAction as (EnterEmailAction) -> Unit).invoke(EnterEmailAction.NavBack)
            }
            9 -> {
                (onAction as (EnterCodeAction) -> Unit).invoke(EnterCodeAction.OpenSupportFeature)
            }
            10 -> {
                (onAction as (EnterCodeAction) -> Unit).invoke(EnterCodeAction.ChangeEmail)
            }
            11 -> {
                (onAction as (EnterEmailAction) -> Unit).invoke(EnterEmailAction.OpenSupportFeature)
            }
            12 -> {
                (onAction as (EnterCodeAction) -> Unit).invoke(
                    EnterCodeAction.OpenSupportFeature,
                )
            }
            13 -> {
                (onAction as (EnterCodeAction) -> Unit).invoke(
                    EnterCodeAction.ChangeEmail,
                )
            }
            14 -> {
                (onAction as (EnterEmailAction) -> Unit).invoke(
                    EnterEmailAction.ContinueAsGuest,
                )
            }
            15 -> {
                (onAction as (EnterEmailAction) -> Unit).invoke(
                    EnterEmailAction.OpenSupportFeature,
                )
            }
            16 -> {
                (onAction as (EnterEmailAction) -> Unit).invoke(
                    EnterEmailAction.ContinueAsGuest,
                )
            }
            // Every id from 17 up goes to a MainAction handler.
            17 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.NavigateToSupport)
            }
            18 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.NavigateToPayment)
            }
            19 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.OpenTgChannel)
            }
            20 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.ToggleLanguage)
            }
            21 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.NavigateToProfile)
            }
            22 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.OnConnectButtonClick)
            }
            23 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.DismissWhitelistWarning)
            }
            24 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.OpenWhitelistArticle)
            }
            25 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.ShowExitDialog)
            }
            26 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.DismissWhitelistWarning)
            }
            27 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.NavigateToSupport)
            }
            // 28 is the last explicit id; any other value, negative or larger, falls to else and
            // sends OnConnectButtonClick, the same as 22.
            28 -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.NavigateToProfile)
            }
            else -> {
                (onAction as (MainAction) -> Unit).invoke(MainAction.OnConnectButtonClick)
            }
        }
    }
}
