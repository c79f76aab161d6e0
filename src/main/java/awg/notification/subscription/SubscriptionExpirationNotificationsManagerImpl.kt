/*
 * Reschedules subscription-expiry alarms whenever the expiration time changes. It cancels existing
 * alarms, then saves or clears the stored expiry. For each notification type still ahead, it sets
 * a wake-up alarm at the expiry minus that type's offset. Each alarm is a broadcast to
 * SubscriptionNotificationReceiver carrying the type name and the expiry time.
 */
package awg.notification.subscription

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import awg.notification.subscription.schedulers.SubscriptionNotificationScheduler
import awg.share.data_store.DataStoreRepository

class SubscriptionExpirationNotificationsManagerImpl(
    val storeRepository: DataStoreRepository,
    val scheduler: SubscriptionNotificationScheduler,
) {

    suspend fun onExpirationUpdated(expiresAtMillis: Long?) {
        // Cancelling first means a null, zero or past expiry leaves no earlier alarms behind.
        scheduler.cancelAll()

        if (expiresAtMillis == null || expiresAtMillis <= 0L) {
            storeRepository.clearExpirationMillis()
            return
        }

        storeRepository.saveExpirationMillis(expiresAtMillis)

        // A past expiry is still saved, but no alarm is scheduled for it.
        if (expiresAtMillis <= System.currentTimeMillis()) {
            return
        }

        SubscriptionNotificationType.entries.forEach { type ->
            val triggerAt = expiresAtMillis - type.triggerOffsetMillis
            // Types whose offset exceeds the remaining time are skipped; with 12 hours left, a
            // 24-hour offset gives a past trigger.
            if (triggerAt <= System.currentTimeMillis()) {
                return@forEach
            }

            val alarmScheduler = scheduler.alarmScheduler
            val appContext = alarmScheduler.appContext
            val intent = Intent(appContext, SubscriptionNotificationReceiver::class.java).apply {
                putExtra("EXTRA_NOTIFICATION_TYPE", type.name)
                putExtra("EXTRA_EXPIRES_AT_MILLIS", expiresAtMillis)
            }
            // The per-type requestCode keeps one PendingIntent per type, and FLAG_UPDATE_CURRENT
            // replaces its extras with the new expiry.
            val broadcast = PendingIntent.getBroadcast(
                appContext,
                type.requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ) ?: return@forEach

            // This alarm can fire during Doze, but the system may deliver it later than triggerAt.
            alarmScheduler.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
        }
    }

}
