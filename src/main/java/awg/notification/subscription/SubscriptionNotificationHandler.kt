/*
 * Shows a subscription notification only while it still applies. The type name must match an
 * entry, the expiry must equal the stored one, and the current time must suit the type.
 */
package awg.notification.subscription

import awg.notification.core.NotificationPublisher
import awg.share.data_store.DataStoreRepository

class SubscriptionNotificationHandler(
    val storeRepository: DataStoreRepository,
    val publisher: NotificationPublisher,
) {

    suspend fun handle(typeName: String?, expiresAtMillis: Long) {

        val type = SubscriptionNotificationType.entries.firstOrNull { it.name == typeName } ?: return

        val storedExpiration = storeRepository.getExpirationMillis() ?: return
        // A different stored value means the alarm belongs to an expiry that has since been
        // replaced.
        if (storedExpiration != expiresAtMillis) return

        val now = System.currentTimeMillis()

        // Reminders need the expiry still ahead, while EXPIRED needs it already reached.
        when (type) {
            SubscriptionNotificationType.THREE_DAYS,
            SubscriptionNotificationType.ONE_DAY -> {
                if (expiresAtMillis <= now) return
            }

            SubscriptionNotificationType.EXPIRED -> {
                if (expiresAtMillis > now) return
            }
        }

        publisher.show(type.notificationId, type.titleRes, type.messageRes)
    }

}
