/*
 * Builds the body of a lifecycle start/stop effect for main and profile screens. On start it sends
 * an OnStart action carrying the activity. It then returns the result that runs on stop or
 * dispose. Variants 0..2 use the main-screen handler and every other variant uses the profile one.
 */
package online.calsarex.client.android.main.vpneko

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.CommonMainScreenOnStopOrDispose
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.profile.presentation.CommonProfileScreenOnStopOrDispose

internal class VPNekoStartStopEffect(
    // Receives MainAction for variants 0..2 and ProfileAction for any other variant.
    private val onAction: (Any) -> Unit,
    private val activity: SingleActivity,
    private val variant: Int,
) : (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult {

    override fun invoke(scope: LifecycleStartStopEffectScope): LifecycleStopOrDisposeEffectResult {
        // In each branch the start action is sent before the stop handler is built, so OnStart is
        // dispatched first. Variant 0 passes 6 to the common handler, while 1 and 2 pass their own
        // number.
        return when (variant) {
            0 -> {
                onAction(MainAction.OnStart(activity))
                CommonMainScreenOnStopOrDispose(scope, onAction, 6)
            }
            1 -> {
                onAction(MainAction.OnStart(activity))
                CommonMainScreenOnStopOrDispose(scope, onAction, 1)
            }
            2 -> {
                onAction(MainAction.OnStart(activity))
                CommonMainScreenOnStopOrDispose(scope, onAction, 2)
            }
            else -> {
                // Here onAction receives a ProfileAction, and the profile stop handler is built
                // without the scope or the callback.
                onAction(ProfileAction.OnStart(activity))
                CommonProfileScreenOnStopOrDispose()
            }
        }
    }
}
