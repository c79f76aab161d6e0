/*
 * Builds the ongoing, silent notification for a foreground tunnel service. create first registers
 * the channel on API 26 and up, then builds the notification on that same channel id. A tap on the
 * notification reopens the app's launch activity when there is one.
 */
package online.calsarex.client.android.tunnel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import st.uboo.android.client.R

/**
 * Builds the foreground notification of the VLESS tunnel service (XrayVpnService), on the same
 * channel as ConnectionService's.
 */
class AwgXrayNotificationFactory {
    fun create(context: Context): Notification {
        // Notification channels exist only from API 26, and below that the builder ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "vpnn service notification",
                context.getString(R.string.connection_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Registering an existing channel again does not reset what the user changed, so
            // create can run on every start.
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        // With no launch intent the PendingIntent is null, and a tap on the notification opens
        // nothing.
        val openApp = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        return NotificationCompat
            .Builder(context, "vpnn service notification")
            .setSmallIcon(R.drawable.ic_tile)
            .setContentTitle(context.getString(R.string.app_label))
            .setContentText(context.getString(R.string.connection_notification_content_message))
            .setContentIntent(openApp)
            .setOngoing(true)
            .setSilent(true)
            .build()
    }
}
