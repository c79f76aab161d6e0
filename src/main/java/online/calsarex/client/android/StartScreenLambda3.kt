/*
 * Turns a numeric id into a no-argument callback: invoke sends one fixed action object, chosen by
 * classId, to the captured function and returns Unit. Several ids send the same action; for
 * example, 1, 3 and 5 all send ChangeServerAction.Close. Any id outside 0 to 28 sends
 * MagicCodeAction.OpenKeyBot. Id 0 is the dismiss handler that StartScreenLambda0 passes to
 * UpdateAvailableDialog.
 */
package online.calsarex.client.android

import awg.feature.changeserver.presentation.ChangeServerAction
import online.calsarex.client.android.appreview.presentation.AppReviewAction
import online.calsarex.client.android.keyrebind.presentation.KeyRebindAction
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.MagicCodeAction

/**
 * classId alone chooses the action. function receives it once per invoke, and the result of that
 * call is discarded.
 */
class StartScreenLambda3(
    @JvmField val classId: Int,
    @JvmField val function: Function1<Any?, Any?>
) : Function0<Any?> {

    override fun invoke(): Any? {
        // The actions used by several ids are read into locals once so the branches below can
        // share them.
        val support = KeyRebindAction.NavigateToSupport
        val account = KeyRebindAction.ChangeAccount
        val close = ChangeServerAction.Close
        val close1 = KeyRebindAction.Close
        val rebind = KeyRebindAction.Rebind
        val unit = Unit
        when (classId) {
            0 -> function.invoke(
                SingleActivityAction.DismissStartUpdate
            )

            1 -> function.invoke(close)
            2 -> function.invoke(ChangeServerAction.Support)
            3 -> function.invoke(close)
            4 -> function.invoke(ChangeServerAction.ChangeServer)
            5 -> function.invoke(close)
            6 -> function.invoke(AppReviewAction.Dismiss)
            7 -> function.invoke(AppReviewAction.Liked)
            8 -> function.invoke(AppReviewAction.ContactSupport)
            9 -> function.invoke(AppReviewAction.GoToPlayStore)
            10 -> function.invoke(AppReviewAction.Later)
            // Ids 11, 12 and 16 send KeyRebindAction.Close; 14, 15, 18 and 21 send Rebind; 17 and
            // 20 send NavigateToSupport; 19 and 22 send ChangeAccount.
            11 -> function.invoke(close1)
            12 -> function.invoke(close1)
            13 -> function.invoke(KeyRebindAction.OpenKeyBot)
            14 -> function.invoke(rebind)
            15 -> function.invoke(rebind)
            16 -> function.invoke(close1)
            17 -> function.invoke(support)
            18 -> function.invoke(rebind)
            19 -> function.invoke(account)
            20 -> function.invoke(support)
            21 -> function.invoke(rebind)
            22 -> function.invoke(account)
            23 -> function.invoke(EnterCodeAction.OpenTgChannel)
            24 -> function.invoke(EnterCodeAction.OpenSupportFeature)
            25 -> function.invoke(EnterEmailAction.OpenTgChannel)
            26 -> function.invoke(EnterEmailAction.OpenSupportFeature)
            27 -> function.invoke(MagicCodeAction.OpenTgChannel)
            28 -> function.invoke(MagicCodeAction.OpenSupportFeature)
            else -> function.invoke(MagicCodeAction.OpenKeyBot)
        }
        return unit
    }
}
