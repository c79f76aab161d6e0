/*
 * Cancels all pending subscription-notification alarms. For each SubscriptionNotificationType it
 * rebuilds the broadcast PendingIntent for SubscriptionNotificationReceiver with that type's
 * request code. When such an intent exists, it removes it from the AlarmManager and then cancels
 * the PendingIntent itself.
 */
package awg.notification.subscription.schedulers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import awg.notification.core.AlarmScheduler;
import awg.notification.subscription.SubscriptionNotificationReceiver;
import awg.notification.subscription.SubscriptionNotificationType;

import java.util.Iterator;

public final class SubscriptionNotificationScheduler {

  public final AlarmScheduler alarmScheduler;

  public SubscriptionNotificationScheduler(AlarmScheduler alarmScheduler) {
    this.alarmScheduler = alarmScheduler;
  }

  public final void cancelAll() {
    Iterator iterator = SubscriptionNotificationType.getEntries().iterator();
    while (iterator.hasNext()) {
      int requestCode = ((SubscriptionNotificationType) iterator.next()).requestCode;
      AlarmScheduler alarmScheduler = this.alarmScheduler;
      Context context = alarmScheduler.appContext;
      // PendingIntent matching compares action, data, type, component and categories but not
      // extras, so this bare intent finds an alarm intent built the same way, whatever extras it
      // carried.
      Intent intent = new Intent(context, (Class<?>) SubscriptionNotificationReceiver.class);
      // FLAG_NO_CREATE | FLAG_IMMUTABLE: only look up an already scheduled intent.
      PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, 603979776);
      // Null means nothing is scheduled for this type, so it is skipped; cancelling both the alarm
      // and the PendingIntent makes a later lookup of this kind return null as well.
      if (broadcast != null) {
        alarmScheduler.alarmManager.cancel(broadcast);
        broadcast.cancel();
      }
    }
  }
}
