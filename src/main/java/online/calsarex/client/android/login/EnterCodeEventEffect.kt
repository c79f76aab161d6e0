/*
 * Turns one UI event into an action on the single activity, where classId decides which kinds of
 * event count. Each instance holds one classId and one event, and invoking it does the work once.
 * The outer match on classId picks a group of allowed event subtypes. The inner match on the
 * event's subtype then makes at most one call: open the channel or key bot, show a toast, finish,
 * recreate or restart the process.
 */
package online.calsarex.client.android.login

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event

class EnterCodeEventEffect(
    private val classId: Int,
    private val event: Event,
    private val activity: SingleActivity
) {
    /**
     * Any pairing of classId and event not listed here falls into an empty else and returns with
     * no effect.
     */
    suspend operator fun invoke() {
        when (classId) {
             // For example, classId 0 with Event.RestartProcess does nothing, because this group
             // reacts only to OpenTgChannel.
             0, 5, 20, 22 -> when (event) {
                 is Event.OpenTgChannel -> {
                     activity.openTgChannel()
                 }

                 else -> {}
             }
             21, 23 -> when (event) {
                 is Event.OpenTgChannel -> {
                     activity.openTgChannel()
                 }
                 is Event.OpenKeyBot -> {
                     activity.openKeyBot()
                 }

                 else -> {}
             }
            1 -> when (event) {
                is Event.OpenKeyBot -> {
                    activity.openKeyBot()
                }

                is Event.Toast -> {
                    // The toast text comes from the event's messageRes resource id, which is
                    // passed through unchanged.
                    activity.showToast(event.messageRes)
                }
                is Event.CloseApp -> {
                    // CloseApp finishes the activity only when classId is 1 or 2. Every other
                    // classId ignores it.
                    activity.finish()
                }

                else -> {}
            }

            17 -> when (event) {
                is Event.OpenKeyBot -> {
                    activity.openKeyBot()
                }

                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                is Event.RestartProcess -> {
                    activity.restartProcess()
                }

                else -> {}
            }

            3, 4 -> when (event) {
                is Event.OpenKeyBot -> {
                    activity.openKeyBot()
                }

                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                else -> {}
            }

            2 -> when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }
                is Event.CloseApp -> {
                    activity.finish()
                }

                else -> {}
            }

            6 -> when (event) {
                is Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }
                else -> {}
            }

            7, 8, 9, 10, 11, 12, 19 -> when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                else -> {}
            }

            13, 18 -> when (event) {
                is Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                is Event.LanguageChanged -> {
                    // LanguageChanged is handled only for classId 13 and 18, where the activity is
                    // recreated.
                    activity.recreate()
                }

                is Event.RestartProcess -> {
                    activity.restartProcess()
                }

                else -> {}
            }

            14, 15 -> when (event) {
                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                is Event.RestartProcess -> {
                    activity.restartProcess()
                }

                else -> {}
            }

            16 -> when (event) {
                is Event.OpenTgChannel -> {
                    activity.openTgChannel()
                }

                is Event.Toast -> {
                    activity.showToast(event.messageRes)
                }

                is Event.RestartProcess -> {
                    activity.restartProcess()
                }

                else -> {}
            }

            else -> when (event) {
                is Event.RestartProcess -> {
                    // Every classId not matched above, such as 24 or a negative value, lands here
                    // and reacts only to RestartProcess.
                    activity.restartProcess()
                }

                else -> {}
            }
        }
    }
}
