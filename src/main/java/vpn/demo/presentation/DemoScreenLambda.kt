/*
 * Maps a fixed integer id to one UI action and delivers it through a single callback, so one
 * callable type can stand in for many separate click handlers. The id is fixed at construction,
 * and each call re-evaluates the when and forwards exactly one action to param.
 */
package vpn.demo.presentation

import kotlin.random.Random
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedAction
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleAction

// Shared click callback for several screens; id picks the action passed to param.
class DemoScreenLambda(
    private val id: Int,
    private val param: (Any) -> Unit
) : () -> Unit {
  /**
   * Takes no arguments, matching the () -> Unit supertype, so an instance can be passed wherever a
   * no-argument click handler is expected.
   */
  override fun invoke() {
    when (id) {
      // A new random Int is drawn on every call, so repeated clicks on one instance usually carry
      // different values.
      0 -> param.invoke(DemoAction.ButtonAction(Random.nextInt()))
      1 -> param.invoke(ProfileAction.ConfirmProtocolChange.INSTANCE)
      2 -> param.invoke(ProfileAction.DismissProtocolChange.INSTANCE)
      3 -> param.invoke(RequestDeletedAction.Confirm.INSTANCE)
      4 -> param.invoke(RequestDeletedAction.OpenKeyBot.INSTANCE)
      5 -> param.invoke(SupportAction.RequestSupport)
      6 -> param.invoke(SupportAction.NavigateToChangeServer)
      7 -> param.invoke(SupportAction.RequestSupport)
      // Several ids share an action: 8, 9, 12, 13 and 14 all send SupportAction.BackAction.
      8 -> param.invoke(SupportAction.BackAction)
      9 -> param.invoke(SupportAction.BackAction)
      10 -> param.invoke(SupportAction.OpenChatwoot)
      11 -> param.invoke(SupportAction.OpenChatwoot)
      12 -> param.invoke(SupportAction.BackAction)
      13 -> param.invoke(SupportAction.BackAction)
      14 -> param.invoke(SupportAction.BackAction)
      15 -> param.invoke(SupportAction.OpenQRCode)
      16 -> param.invoke(SupportUpsaleAction.BuySubscription)
      17 -> param.invoke(SupportUpsaleAction.OpenQuestions)
      18 -> param.invoke(SupportUpsaleAction.BackAction)
      19 -> param.invoke(SupportUpsaleAction.BuySubscription)
      // Any id below 0 or above 20 falls through to the else branch and sends
      // SupportUpsaleAction.BackAction, the same action as id 18.
      20 -> param.invoke(SupportUpsaleAction.OpenQuestions)
      else -> param.invoke(SupportUpsaleAction.BackAction)
    }
  }
}
