/*
 * On lifecycle start, sends MainAction.OnStart with the activity, asks the focus requester for
 * focus, and returns the effect that will run on stop or dispose. Every branch does the same two
 * steps. The branches differ only in the classId given to the returned CommonMainScreenStopEffect:
 * 0, 3, 4 or 5.
 */
package online.calsarex.client.android.main

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.base.MainAction.OnStart

class CommonMainScreenStartEffectLambda(
    val onAction: (MainAction) -> Unit,
    val activity: SingleActivity,
    val requester: FocusRequester,
    val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {

        when (classId) {
            0 -> {
                val receiver = p1 as LifecycleStartStopEffectScope
                // OnStart is dispatched before requestFocus, so the action handler runs first. The
                // returned stop effect pairs this start with a later OnStop.
                onAction(OnStart(activity))
                requester.requestFocus()

                return CommonMainScreenStopEffect(
                    receiver, onAction, 0
                )
            }

            1 -> {
                val receiver = p1 as LifecycleStartStopEffectScope
                onAction(OnStart(activity))
                requester.requestFocus()

                return CommonMainScreenStopEffect(
                    receiver, onAction, 3
                )
            }

            2 -> {
                val receiver = p1 as LifecycleStartStopEffectScope
                onAction(OnStart(activity))
                requester.requestFocus()

                return CommonMainScreenStopEffect(
                    receiver, onAction, 4
                )
            }

            else -> {
                val receiver = p1 as LifecycleStartStopEffectScope
                onAction(OnStart(activity))
                requester.requestFocus()

                return CommonMainScreenStopEffect(
                    receiver, onAction, 5
                )
            }
        }
    }
}
