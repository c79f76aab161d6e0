/*
 * Routes an untyped UI action to the handler of whichever view model a callback instance is bound
 * to. One callback class serves many screens, and the classId set at construction picks both the
 * cast applied to the stored receiver and the action type that receiver's handler expects. The
 * receiver and classId must agree. Otherwise a cast throws ClassCastException instead of the
 * action being ignored.
 */
package vpn.demo.navigation

import kotlin.jvm.internal.FunctionReferenceImpl
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import online.calsarex.client.android.onboarding.CommonOnboardingVM
import online.calsarex.client.android.onboarding.FirstAction
import online.calsarex.client.android.onboarding.FirstVM
import online.calsarex.client.android.onboarding.MagicAction
import online.calsarex.client.android.onboarding.MagicVM
import online.calsarex.client.android.onboarding.SecondAction
import online.calsarex.client.android.onboarding.SecondVM
import online.calsarex.client.android.payment.presentation.PaymentViewModel
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.profile.presentation.CommonProfileVM
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedVM
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleAction
import online.calsarex.client.android.support.presentation.upsale.SupportUpsaleVM
import vpn.base.presentation.VpnnAction
import vpn.demo.presentation.DemoAction
import vpn.demo.presentation.DemoViewModel

/**
 * Bound action handler reference shared by several screens; [classId] selects
 * which view model type the bound receiver is and how the action is forwarded.
 */
class DemoGraphActionCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val classId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {

    /**
     * Implementing (Any?) -> Unit lets this reference be passed wherever a one-argument action
     * callback is expected, so each branch narrows the action itself.
     */
    override fun invoke(action: Any?) {
        when (classId) {
            0 -> {
                // Any VpnnAction passes this cast, but only ButtonAction reaches the view model. A
                // different DemoAction with classId 0 is silently dropped.
                val demoAction = action as VpnnAction
                val viewModel = this.receiver as DemoViewModel
                if (demoAction is DemoAction.ButtonAction) {
                    // Only the button's i value is handed over, not the action object.
                    viewModel.handleButtonAction(demoAction.i)
                }
            }
            // Several ids share one target, so the behaviour depends on the receiver type alone.
            // For example, classId 1, 2 and 3 with a CommonMainViewModel all call the same
            // onAction.
            1, 2, 3 -> (this.receiver as CommonMainViewModel).onAction(action as MainAction)
            4, 5 -> (this.receiver as PeremenMainViewModel).onAction(action as MainAction)
            6 -> (this.receiver as VPNekoMainViewModel).onAction(action as MainAction)
            7 -> (this.receiver as FirstVM).onAction(action as FirstAction)
            8 -> (this.receiver as SecondVM).onAction(action as SecondAction)
            // Ids 9, 10 and 13 reach the same CommonOnboardingVM handler with FirstAction, even
            // though 13 has its own branch.
            9, 10 -> (this.receiver as CommonOnboardingVM).onAction(action as FirstAction)
            11, 12 -> (this.receiver as MagicVM).onAction(action as MagicAction)
            13 -> (this.receiver as CommonOnboardingVM).onAction(action as FirstAction)
            // PaymentViewModel takes the base VpnnAction, so actions are forwarded without
            // narrowing to a screen-specific type.
            14, 15, 16, 17 -> (this.receiver as PaymentViewModel).onAction(action as VpnnAction)
            18 -> (this.receiver as CommonProfileVM).onAction(action as ProfileAction)
            19 -> (this.receiver as RequestDeletedVM).onAction(action as VpnnAction)
            20 -> (this.receiver as CommonFaqVM).onAction(action as SupportAction)
            21 -> (this.receiver as SupportUpsaleVM).onAction(action as SupportUpsaleAction)
            // Any unlisted id, such as 23 or -1, falls to the else branch, which behaves exactly
            // like id 22.
            22 -> (this.receiver as CommonSupportVM).onAction(action as SupportAction)
            else -> (this.receiver as CommonSupportVM).onAction(action as SupportAction)
        }
    }
}
