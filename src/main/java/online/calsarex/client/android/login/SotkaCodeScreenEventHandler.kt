/*
 * Carries out a one-off Event on the hosting activity, cast to SingleActivity: it opens the Tg
 * channel or key bot, shows a toast, or restarts the process, and any other event does nothing.
 */
package online.calsarex.client.android.login

import android.app.Activity

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event

class SotkaCodeScreenEventHandler(
    private val event: Event,
    private val activity: Activity,
    private val onAction: (MagicCodeAction) -> Unit
) {
    fun handle() {
        if (event is Event.OpenTgChannel) {
            (activity as SingleActivity).openTgChannel()
        } else if (event is Event.OpenKeyBot) {
            (activity as SingleActivity).openKeyBot()
        } else if (event is Event.Toast) {
            (activity as SingleActivity).showToast(event.messageRes)
        } else if (event is Event.RestartProcess) {
            // A false result from restartProcess is reported back as
            // MagicCodeAction.RestartFailed; a true result sends nothing.
            if ((activity as SingleActivity).restartProcess().not()) {
                onAction.invoke(
                    MagicCodeAction.RestartFailed
                )
            }
        }
    }
}
