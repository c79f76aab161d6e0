/*
 * Sends MainAction.OnStop through the stored callback when the lifecycle stops or the start effect
 * is disposed. Every classId, including values outside 0 to 5, makes the same call, so classId
 * does not change behavior. The scope argument is only accepted by the constructor.
 */
package online.calsarex.client.android.main

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.base.MainAction.OnStop

class CommonMainScreenStopEffect(
    scope: LifecycleStartStopEffectScope,
    val onAction: (MainAction) -> Unit,
    val classId: Int
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        when (classId) {
            0 -> {
                onAction(OnStop)
            }

            1 -> {
                onAction(OnStop)
            }

            2 -> {
                onAction(OnStop)
            }

            3 -> {
                onAction(OnStop)
            }

            4 -> {
                onAction(OnStop)
            }

            5 -> {
                onAction(OnStop)
            }

            else -> {
                onAction(OnStop)
            }
        }
    }

}
