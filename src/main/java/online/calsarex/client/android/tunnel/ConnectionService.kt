/*
 * Runs the VPN connection as a foreground service whose ongoing notification shows live traffic
 * totals and a stop button. onCreate sets up the notification channel, both pending intents and
 * one shared notification builder. onStartCommand either shuts the tunnel down for the stop
 * action, or promotes the service to the foreground, starts a five-second loop that rewrites the
 * notification, and may schedule one periodic config refresh. A coroutine from onCreate stops the
 * service once the tunnel reports DOWN, and onDestroy cancels that scope and the refresh job.
 */
package online.calsarex.client.android.tunnel

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import awg.share.remoteconfig.RemoteConfigRepository

import java.util.concurrent.TimeUnit

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.util.ContextUtils

import org.koin.android.ext.android.get

import st.uboo.android.client.R

import vpn.core.FirebaseLogger
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

class ConnectionService : Service() {
    private val tunnelManager: VpnTunnelManager = get()
    private val contextUtils: ContextUtils = get()
    private val remoteConfigRepository: RemoteConfigRepository = get()

    /**
     * Becomes true only after the foreground start succeeds. Nothing in this class sets it back to
     * false, so the traffic loop ends only when onDestroy cancels the scope.
     */
    private var isStarted = false
    /**
     * Keeps later start commands to this service instance from building and enqueuing the refresh
     * request again.
     */
    private var isConfigRefreshScheduled = false

    /**
     * With a SupervisorJob, a failing child does not cancel its siblings, so the state collector
     * and the traffic loop stay independent.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Created in onCreate, then changed and rebuilt by both onStartCommand and the traffic loop,
     * so it is shared state.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var stopPendingIntent: PendingIntent

    private lateinit var manager: NotificationManager

    override fun onCreate() {
        // The service stops whenever the tunnel goes DOWN, whatever set that state. The state
        // current at creation is skipped: the service is started before the tunnel comes up.
        scope.launch {
            tunnelManager.tunnelState.drop(1).collect { state ->
                if (state == VpnTunnelState.DOWN) {
                    stopSelf()
                }
            }
        }

        manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = contextUtils.getString(R.string.connection_notification_channel_name)
            // The channel id must match the one the builder uses below. Channels exist only on
            // Android O and later.
            val serviceChannel =
                NotificationChannel(
                    "vpnn service notification",
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )

            manager.createNotificationChannel(serviceChannel)
        }
        val notificationIntent = Intent(this, SingleActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        val stopIntent =
            Intent(this, ConnectionService::class.java).apply {
                action = ACTION_STOP_VPN
            }
        // Request code 1 keeps this intent distinct from the content intent, which uses 0.
        stopPendingIntent = PendingIntent.getService(
            this,
            1,
            stopIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        notificationBuilder = NotificationCompat
            .Builder(this, "vpnn service notification")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.ic_tile)
            .setOngoing(true)
            .setAutoCancel(false)
            .setSilent(true)
            .setContentIntent(pendingIntent)

        // Sets the text shown until the traffic loop first replaces it five seconds after
        // starting.
        val initialText = contextUtils.getString(R.string.connection_notification_content_message)
        applyLocalizedNotificationTexts(initialText)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Ends the tunnel-state collector and every traffic loop.
        scope.cancel()

        val workManager = WorkManager.getInstance(this)
        // Uses the same unique name as the enqueue call, so the refresh job does not outlive the
        // service.
        workManager.cancelUniqueWork("config_refresh_work")
    }

    @SuppressLint("LaunchActivityFromNotification")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Sent by the notification's stop button. It marks the tunnel DOWN and stops at once, and
        // START_NOT_STICKY keeps the system from restarting the service.
        if (intent?.action == ACTION_STOP_VPN) {
            tunnelManager.setState(VpnTunnelState.DOWN, null)
            stopSelf()
            return START_NOT_STICKY
        }

        // A failure here is only logged. isStarted then stays false, so the loop below never runs
        // its body.
        try {
            val notification = notificationBuilder.build()
            // Android 14 and later require an explicit service type. Id 9001 is shared with the
            // loop's notify call, so updates replace this notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(
                    this,
                    9001,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(
                    this,
                    9001,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE
                )
            } else {
                startForeground(9001, notification)
            }

            isStarted = true

            val startToastMessage = contextUtils.getString(
                R.string.connection_notification_start_action_toast_message
            )
            Toast.makeText(this, startToastMessage, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("ConnectionService", "startForeground failed", e)
        }

        // Polls the backend's cumulative counters every five seconds and refreshes the
        // notification text.
        scope.launch {
            while (isStarted) {
                delay(5_000L)

                val statistics = tunnelManager.backend.statistics
                // Converts bytes to mebibytes by dividing by 2^20, so 5,242,880 received bytes
                // show as 5.0.
                val rxMb = statistics.totalRxBytes.toFloat() / 2f.pow(20)
                val rxMbText = contextUtils.getString(
                    R.string.connection_notification_traffic_megabytes_format,
                    rxMb
                )

                val txMb = statistics.totalTxBytes.toFloat() / 2f.pow(20)
                val txMbText = contextUtils.getString(
                    R.string.connection_notification_traffic_megabytes_format,
                    txMb
                )

                val contentText = contextUtils.getString(
                    R.string.connection_notification_content_with_traffic_message,
                    rxMbText,
                    txMbText
                )
                applyLocalizedNotificationTexts(contentText)

                try {
                    // Posting with the foreground id updates the notification in place. A failure
                    // is reported and the loop keeps going.
                    manager.notify(9001, notificationBuilder.build())
                } catch (e: Exception) {
                    FirebaseLogger.log(e, null, "ConnectionService notification update failed")
                }
            }
        }

        if (isConfigRefreshScheduled.not()) {
            // The flag is set only when the feature is enabled, so while it is disabled each start
            // command checks remote config again.
            if (remoteConfigRepository.remoteConfig.getBoolean("is_background_config_refresh_enabled")) {
                isConfigRefreshScheduled = true

                // A value of 60 gives one refresh every 60 minutes. WorkManager raises any
                // interval below 15 minutes to that minimum.
                val backgroundRefreshIntervalMinutes =
                    remoteConfigRepository.remoteConfig.getLong("config_refresh_interval_minutes")
                // The first run is delayed by one full interval
                val workRequest = PeriodicWorkRequestBuilder<ConfigRefreshWorker>(
                    backgroundRefreshIntervalMinutes,
                    TimeUnit.MINUTES
                )
                    .setInitialDelay(backgroundRefreshIntervalMinutes, TimeUnit.MINUTES)
                    .build()

                val workManager = WorkManager.getInstance(this)
                // With KEEP, a job already enqueued under this name is left as it is.
                workManager.enqueueUniquePeriodicWork(
                    "config_refresh_work",
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
            }
        }

        // If the system kills the service it recreates it and calls this method with a null
        // intent, which takes the normal start path.
        return START_STICKY
    }

    private fun applyLocalizedNotificationTexts(contentText: String) {
        // The builder's own action list. clearActions empties it in place, and the stop action is
        // then added straight back, so every call leaves exactly one button.
        val notificationActions = notificationBuilder.mActions

        notificationBuilder
            .setContentTitle(contextUtils.getString(R.string.app_label))
            .setContentText(contentText)
            .clearActions()

        notificationActions.add(
            NotificationCompat.Action(
                R.drawable.stop,
                contextUtils.getString(R.string.connection_notification_shut_down_action_button_label),
                stopPendingIntent
            )
        )
    }

    private companion object {
        /**
         * Matched in onStartCommand to tell a stop request from a normal start.
         */
        const val ACTION_STOP_VPN = "ACTION_STOP_VPN"
    }
}
