/*
 * Turns each reminder alarm broadcast into a handler call: it reads the reminder type name and
 * expiry time from the intent and runs the handler on the IO dispatcher.
 */
package awg.notification.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Receives the reminder alarms and hands them to [SubscriptionNotificationHandler]. */
class SubscriptionNotificationReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val handler: SubscriptionNotificationHandler by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val typeName = intent.getStringExtra("EXTRA_NOTIFICATION_TYPE")
        // A missing extra yields 0L, and typeName may be null.
        val expiresAtMillis = intent.getLongExtra("EXTRA_EXPIRES_AT_MILLIS", 0L)
        // goAsync lets the work outlive onReceive; finish in the finally block releases the
        // broadcast even when handle throws.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                handler.handle(typeName, expiresAtMillis)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
