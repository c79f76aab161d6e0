/*
 * Defines the three reminders with lead times in milliseconds and distinct alarm request codes and
 * notification ids.
 */
package awg.notification.subscription

import st.uboo.android.client.R

/**
 * The subscription reminders: each fires [triggerOffsetMillis] before the expiry, under its own
 * alarm [requestCode] and [notificationId].
 */
enum class SubscriptionNotificationType(
    @JvmField val triggerOffsetMillis: Long,
    @JvmField val requestCode: Int,
    @JvmField val notificationId: Int,
    @JvmField val titleRes: Int,
    @JvmField val messageRes: Int,
) {
    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms before expiry; codes 71xx and ids 72xx differ per
     * constant.
     */
    THREE_DAYS(
        3L * 24 * 60 * 60 * 1000,
        7101,
        7201,
        R.string.subscription_notification_three_days_title,
        R.string.subscription_notification_three_days_message,
    ),
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day before expiry.
     */
    ONE_DAY(
        24L * 60 * 60 * 1000,
        7102,
        7202,
        R.string.subscription_notification_one_day_title,
        R.string.subscription_notification_one_day_message,
    ),
    /**
     * An offset of 0 fires at the expiry moment itself.
     */
    EXPIRED(
        0L,
        7103,
        7203,
        R.string.subscription_notification_expired_title,
        R.string.subscription_notification_expired_message,
    ),
}
