/*
 * Adapts XrayVpnService to VpnBackend. setState starts the service with a VLESS config JSON, or
 * sends it a STOP action. updateState sets the local flow and broadcasts the new state within the
 * package. The receiver registered at construction turns each such broadcast back into UP or DOWN
 * on tunelState. Byte counters are public fields that statistics reads.
 */
package xray.tunnel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnStatistics
import vpn.core.tunnel.VpnTunnelState

class XrayBackendAdapter(
    private val appContext: Context,
) : VpnBackend {
    /**
     * Both counters are set from outside, and each statistics read builds a new snapshot from
     * their current values.
     */
    var _rxBytes: Long = 0L
    var _txBytes: Long = 0L

    /**
     * Stays DOWN until a broadcast or updateState reports otherwise.
     */
    private val _tunnelState = MutableStateFlow(VpnTunnelState.DOWN)
    override val tunnelState: StateFlow<VpnTunnelState> = _tunnelState.asStateFlow()

    override val statistics: VpnStatistics
        get() =
            VpnStatistics(
                _rxBytes,
                _txBytes,
            )

    init {
        // The :xray process reports the tunnel state through updateState's broadcast.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast missing this extra reads as false and so marks the tunnel DOWN.
                val up = intent.getBooleanExtra("tunnel_up", false)
                _tunnelState.value = if (up) VpnTunnelState.UP else VpnTunnelState.DOWN
            }
        }

        val filter = IntentFilter("xray.tunnel.action.TUNNEL_STATE")
        // On Android 13 and later the not-exported flag is passed directly; only the older
        // ContextCompat path also demands the tunnel-state permission from senders.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(
                receiver,
                filter,
                Context.RECEIVER_NOT_EXPORTED
            )
        }else {
            ContextCompat.registerReceiver(
                appContext,
                receiver,
                filter,
                "${appContext.packageName}.permission.XRAY_TUNNEL_STATE",
                null,
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }
    }

    override suspend fun setState(
        state: VpnTunnelState,
        config: VpnConfig?,
    ) {
        // A non-null config of another VpnConfig subtype throws ClassCastException here, before
        // the state is checked.
        val vlessConfig = config as VpnConfig.Vless?

        when (state) {
            VpnTunnelState.UP -> {
                if (vlessConfig == null) {
                    throw IllegalArgumentException("VpnConfig.Vless is required for VLESS connection")
                }
                val intent =
                    Intent(appContext, XrayVpnService::class.java).apply {
                        putExtra("CONFIG_JSON", vlessConfig.configJson)
                    }
                // Android 8 and later require startForegroundService to start a service that will
                // run in the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { appContext.startForegroundService(intent) }
                else {
                    appContext.startService(intent)
                }
            }
            VpnTunnelState.DOWN -> {
                val intent =
                    Intent(appContext, XrayVpnService::class.java).apply {
                        // STOP carries no config, so DOWN accepts a null config.
                        action = "STOP"
                    }
                appContext.startService(intent)
            }
        }
    }

    fun updateState(newState: VpnTunnelState) {
        _tunnelState.value = newState

        val intent =
            Intent("xray.tunnel.action.TUNNEL_STATE")
                .setPackage(appContext.packageName)
                .putExtra("tunnel_up", newState == VpnTunnelState.UP)
        // Limited to this package and to receivers whose app holds the tunnel-state permission, so
        // the init receiver can mirror a state change made in another process.
        appContext.sendBroadcast(intent, "${appContext.packageName}.permission.XRAY_TUNNEL_STATE")
    }
}
