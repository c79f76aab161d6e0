/*
 * Registers the subscription-reminder objects as Koin singletons, so each is created once on first
 * get and shared afterwards; constructor arguments are filled by type through get().
 */
package awg.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import awg.notification.core.AlarmScheduler
import awg.notification.core.NotificationPermissionChecker
import awg.notification.core.NotificationPublisher
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.notification.subscription.SubscriptionNotificationHandler
import awg.notification.subscription.schedulers.SubscriptionNotificationScheduler
import org.koin.core.module.Module
import org.koin.dsl.module

/** Subscription-expiry reminders (the bodies of ShareDefinitionFactory ids 9-15). */
val notificationModule: Module = module {
    single { NotificationPermissionChecker(get<Context>()) }
    single { AlarmScheduler(get<Context>()) }
    // Bound by type so that NotificationPublisher can receive it through get().
    single { NotificationManagerCompat.from(get<Context>()) }
    // NotificationPublisher's four arguments are resolved by type from this and other modules.
    single { NotificationPublisher(get(), get(), get(), get()) }
    single { SubscriptionNotificationScheduler(get()) }
    single { SubscriptionExpirationNotificationsManagerImpl(get(), get()) }
    single { SubscriptionNotificationHandler(get(), get()) }
}
