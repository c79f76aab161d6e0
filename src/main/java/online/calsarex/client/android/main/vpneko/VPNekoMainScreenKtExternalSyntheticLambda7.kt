/*
 * Sends one fixed action object to the stored onAction handler each time this no-argument callback
 * is invoked, then returns Unit. Everything happens in one when over classId. Each value from 0 to
 * 28 maps to an action from the main, onboarding, payment or profile action groups. Any other
 * value, including negatives or numbers above 28, sends ProfileAction.LogoutConfirmed. Several ids
 * map to the same action, so distinct ids do not mean distinct events. Whatever onAction returns
 * is discarded.
 */
package online.calsarex.client.android.main.vpneko

import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.onboarding.FirstAction
import online.calsarex.client.android.onboarding.MagicAction
import online.calsarex.client.android.onboarding.SecondAction
import online.calsarex.client.android.payment.presentation.PaymentAction
import online.calsarex.client.android.profile.ProfileAction

// classId selects which action is passed to onAction
class VPNekoMainScreenKtExternalSyntheticLambda7(
    @JvmField val classId: Int,
    @JvmField val onAction: Function1<Any?, Any?>
) : Function0<Any?> {

    /**
     * Reading classId is the only work before dispatch, so a call costs one branch and one
     * onAction call.
     */
    override fun invoke(): Any? {
        // These four actions are each used by more than one branch, so they are read once into
        // locals and reused.
        val navToLogin = MagicAction.NavToLogin
        val finishOnboarding = FirstAction.FinishOnboarding
        val close = PaymentAction.Close
        val screenOpened = PaymentAction.ScreenOpened
        val unit = Unit
        val onAction = this.onAction
        when (classId) {
            0 -> {
                onAction.invoke(MainAction.OpenWhitelistArticle)
                return unit
            }
            1 -> {
                onAction.invoke(SecondAction.OpenTgChannel)
                return unit
            }
            2 -> {
                // Ids 2 and 6 both send MagicAction.NavToLogin.
                onAction.invoke(navToLogin)
                return unit
            }
            3 -> {
                // This is the SecondAction variant, a different object from the
                // MagicAction.NavToLogin sent for ids 2 and 6.
                onAction.invoke(SecondAction.NavToLogin)
                return unit
            }
            4 -> {
                onAction.invoke(FirstAction.OpenTgChannel)
                return unit
            }
            5 -> {
                onAction.invoke(FirstAction.NavToNext)
                return unit
            }
            6 -> {
                onAction.invoke(navToLogin)
                return unit
            }
            7 -> {
                onAction.invoke(MagicAction.OpenTgChannel)
                return unit
            }
            8 -> {
                onAction.invoke(MagicAction.OpenKeyBot)
                return unit
            }
            9 -> {
                // Ids 9 and 11 both send FirstAction.FinishOnboarding.
                onAction.invoke(finishOnboarding)
                return unit
            }
            10 -> {
                onAction.invoke(FirstAction.LoginAsGuest)
                return unit
            }
            11 -> {
                onAction.invoke(finishOnboarding)
                return unit
            }
            12 -> {
                onAction.invoke(PaymentAction.OtherPayment)
                return unit
            }
            13 -> {
                // Ids 13, 16 and 19 all send PaymentAction.ScreenOpened.
                onAction.invoke(screenOpened)
                return unit
            }
            14 -> {
                // Ids 14 and 18 both send PaymentAction.Close.
                onAction.invoke(close)
                return unit
            }
            15 -> {
                onAction.invoke(PaymentAction.Support)
                return unit
            }
            16 -> {
                onAction.invoke(screenOpened)
                return unit
            }
            17 -> {
                onAction.invoke(PaymentAction.ConfirmPayment)
                return unit
            }
            18 -> {
                onAction.invoke(close)
                return unit
            }
            19 -> {
                onAction.invoke(screenOpened)
                return unit
            }
            20 -> {
                onAction.invoke(PaymentAction.WebPaymentClosed)
                return unit
            }
            21 -> {
                onAction.invoke(ProfileAction.OnLoginItemClick)
                return unit
            }
            22 -> {
                onAction.invoke(ProfileAction.OpenPayment)
                return unit
            }
            23 -> {
                onAction.invoke(ProfileAction.LoginAsGuest)
                return unit
            }
            24 -> {
                onAction.invoke(ProfileAction.LogoutDialogSkipped)
                return unit
            }
            25 -> {
                onAction.invoke(ProfileAction.CopyReferralProgramLink)
                return unit
            }
            26 -> {
                onAction.invoke(ProfileAction.ShareReferralProgram)
                return unit
            }
            27 -> {
                onAction.invoke(ProfileAction.BackAction)
                return unit
            }
            28 -> {
                onAction.invoke(ProfileAction.OpenTelegram)
                return unit
            }
            else -> {
                // Reached for 29 and for any id outside 0..28, so an unexpected classId still
                // sends a logout confirmation rather than failing.
                onAction.invoke(ProfileAction.LogoutConfirmed)
                return unit
            }
        }
    }
}
