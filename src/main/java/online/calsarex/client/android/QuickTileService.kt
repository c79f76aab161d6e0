/*
 * Drives a quick settings tile from the VPN tunnel state. Each time the tile starts listening, and
 * after each background connect attempt, the tile is redrawn from the current value of
 * tunnelManager.tunnelState. A click on an active tunnel takes it down straight away. Otherwise
 * the click either opens the app, when VpnService.prepare still needs consent, or runs start,
 * connect and probe on the IO scope and then refreshes the tile on the main thread. onDestroy
 * cancels that scope.
 */
package online.calsarex.client.android

import android.app.PendingIntent
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.LocalAccess
import org.koin.android.ext.android.get
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

/**
 * Quick settings tile: shows whether the tunnel is up and toggles it (AWG, the selected country).
 */
class QuickTileService : TileService() {
    /**
     * Resolved from Koin on first access, so the container is not touched until the tile is first
     * shown or clicked.
     */
    private val tunnelManager: VpnTunnelManager by lazy { get() }
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. IO runs the blocking connect
     * work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onStartListening() {
        updateTile()
    }

    override fun onClick() {
        if (tunnelManager.tunnelState.value == VpnTunnelState.UP) {
            tunnelManager.setState(VpnTunnelState.DOWN)
            return
        }
        // Without the VPN permission the app is opened, where the connect button asks for it.
        if (VpnService.prepare(this) != null) {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // From API 34 the PendingIntent overload is used, and older releases fall back to
                // the deprecated Intent overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startActivityAndCollapse(PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE))
                } else {
                    @Suppress("DEPRECATION")
                    startActivityAndCollapse(it)
                }
            }
            // No connect is attempted from the tile while VPN consent is missing.
            return
        }
        // Greys the tile as unavailable while the connect runs. The refresh at the end replaces
        // this state.
        qsTile?.let {
            it.state = Tile.STATE_UNAVAILABLE
            it.updateTile()
        }
        scope.launch {
            val awgUseCase: AwgUseCase = get()
            // Any failure skips the remaining steps and is swallowed, so the tile refresh below
            // still runs.
            runCatching {
                awgUseCase.startService()
                awgUseCase.connectAwgTunnel(LocalAccess.RESPECT_SERVER, get<DataStoreRepository>().getSavedCountryCode())
                awgUseCase.probeTunnel()
            }
            // Tile updates are made on the main thread. A failed connect leaves the tunnel not UP,
            // so the tile turns inactive.
            launch(Dispatchers.Main) { updateTile() }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun updateTile() {
        val tile = qsTile ?: return
        // Every state other than UP, including any intermediate one, shows as inactive.
        tile.state = if (tunnelManager.tunnelState.value == VpnTunnelState.UP) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        tile.updateTile()
    }
}
