/*
 * Posts a localized subscription-expiration reminder that opens the app when tapped. show returns
 * silently when notifications are disabled or, from API 33, when the runtime permission is
 * missing. Otherwise it registers the shared channel again, builds the notification from two
 * string resources and posts it under the caller's id. All texts are resolved through
 * LocalizationContextUtils on every call, so each show uses the current language, and a later show
 * with the same id replaces the earlier notification.
 */
package awg.notification.core;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import awg.share.LocalizationContextUtils;

import st.uboo.android.client.R;

/**
 * Keeps its collaborators in public final fields set once by the constructor and holds no other
 * state, so show can be called any number of times.
 */
public final class NotificationPublisher {

  public final NotificationManagerCompat notificationManager;
  public final NotificationPermissionChecker permissionChecker;
  public final Context context;
  public final LocalizationContextUtils localizationContextUtils;

  public NotificationPublisher(
      Context context,
      NotificationPermissionChecker permissionChecker,
      NotificationManagerCompat notificationManager,
      LocalizationContextUtils localizationContextUtils) {
    this.context = context;
    this.permissionChecker = permissionChecker;
    this.notificationManager = notificationManager;
    this.localizationContextUtils = localizationContextUtils;
  }

  /**
   * notificationId picks which notification is posted or replaced; titleResId and textResId are
   * string resource ids resolved on each call, and textResId supplies both the collapsed line and
   * the expanded body.
   */
  public final void show(int notificationId, int titleResId, int textResId) {
    // The enabled and permission checks use the permission checker's context, while the builder
    // and the launch intent below use this publisher's own context field.
    Context context = this.permissionChecker.context;
    // Returns without posting when the user has turned notifications off for the app, a check that
    // applies on every API level.
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
      return;
    }
    // POST_NOTIFICATIONS is a runtime permission only from API 33.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
      return;
    }

    LocalizationContextUtils localizationContextUtils = this.localizationContextUtils;
    // Channels exist only from API 26. Creating a channel with an existing id again updates its
    // name and description, so doing it on every show keeps the localized texts current.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The channel id must match the one passed to the builder below, because posting to a
      // channel that does not exist fails on API 26 and later.
      NotificationChannel notificationChannel =
          new NotificationChannel(
              "subscription_expiration_notifications",
              localizationContextUtils.getProductStringWithNewContext(
                  R.string.subscription_notification_channel_name),
              NotificationManager.IMPORTANCE_DEFAULT);
      notificationChannel.setDescription(
          localizationContextUtils.getProductStringWithNewContext(
              R.string.subscription_notification_channel_description));
      NotificationManagerCompat notificationManagerCompat = this.notificationManager;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManagerCompat.createNotificationChannel(notificationChannel);
      }
    }

    NotificationManagerCompat manager = this.notificationManager;
    Context appContext = this.context;
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(appContext, "subscription_expiration_notifications");
    // The priority used on versions before channels.
    builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
    builder.setSmallIcon(R.drawable.ic_subscription_notification);
    LocalizationContextUtils localization = this.localizationContextUtils;
    builder.setContentTitle(
        localization.getProductStringWithNewContext(titleResId));
    builder.setContentText(
        localization.getProductStringWithNewContext(textResId));
    // The collapsed content text shows only one line, so the same text is repeated as big text to
    // show in full when the notification is expanded.
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(
        localization.getProductStringWithNewContext(textResId));
    builder.setStyle(bigTextStyle);
    builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
    // PUBLIC visibility shows the full title and text on the lock screen.
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    // Tapping the notification dismisses it.
    builder.setAutoCancel(true);
    // getLaunchIntentForPackage returns null when the package has no launcher activity, and the
    // notification is then posted without a tap action.
    Intent launchIntentForPackage =
        appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
    PendingIntent activity = null;
    // A mutability flag is required for PendingIntents when targeting API 31 and later;
    // FLAG_UPDATE_CURRENT makes the stored intent take this call's extras.
    if (launchIntentForPackage != null) {
      // A new task is required when starting an activity from outside an activity.
      launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      // The fixed request code 7001 means every call reuses one PendingIntent and updates it in
      // place.
      activity =
          PendingIntent.getActivity(appContext, 7001, launchIntentForPackage,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    if (activity != null) {
      builder.setContentIntent(activity);
    }
    Notification builtNotification = builder.build();
    // Posting with an id that is already showing replaces that notification instead of adding a
    // second one.
    manager.notify(notificationId, builtNotification);
  }
}
