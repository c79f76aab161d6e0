/*
 * Adapts the AWG GoBackend to the VpnBackend interface for one fixed tunnel, vpnnTunnel. The init
 * block mirrors that tunnel's state into tunnelState. setState maps the requested state to the
 * backend's state and takes down whichever tunnel is current before bringing this one up. It makes
 * up to five attempts and swallows each failure. statistics reads the backend's text dump for the
 * current handle, gathers counters per peer and returns the summed byte totals.
 */
package online.calsarex.client.android.tunnel

import android.os.SystemClock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.Statistics
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.Config
import org.amnezia.awg.crypto.Key
import org.amnezia.awg.crypto.KeyFormatException

import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnStatistics
import vpn.core.tunnel.VpnTunnelState

class AwgBackendAdapter(
    private val goBackend: GoBackend,
    private val vpnnTunnel: VpnnTunnel
) : VpnBackend {
    private val _tunnelState = MutableStateFlow(VpnTunnelState.DOWN)
    override val tunnelState: StateFlow<VpnTunnelState> = _tunnelState.asStateFlow()

    init {
        // The collector runs in its own supervisor scope for the adapter's whole lifetime, and any
        // tunnel state other than UP is reported as DOWN.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            vpnnTunnel.state.collect {
                _tunnelState.value = if (it == Tunnel.State.UP) VpnTunnelState.UP else VpnTunnelState.DOWN
            }
        }
    }

    override suspend fun setState(
        tunnelState: VpnTunnelState,
        vpnConfig: VpnConfig?
    ) {
        // A missing config, or one that is not an AWG config, becomes null and is passed to the
        // backend as null.
        val config = (vpnConfig as? VpnConfig.Awg)?.config
        val state = when (tunnelState) {
            VpnTunnelState.UP -> Tunnel.State.UP
            VpnTunnelState.DOWN -> Tunnel.State.DOWN
        }

        var currentState: Tunnel.State
        var stateToApply: Tunnel.State
        var configNow: Config?

        // Up to 5 attempts, 2 seconds apart
        repeat(5) {
            try {
                // The tunnel counts as up only when it is the backend's current tunnel, compared
                // by identity.
                currentState = if (goBackend.currentTunnel === vpnnTunnel) Tunnel.State.UP else Tunnel.State.DOWN
                stateToApply = if (state == Tunnel.State.TOGGLE) {
                    if (currentState == Tunnel.State.UP) Tunnel.State.DOWN else Tunnel.State.UP
                } else
                    state
                configNow = goBackend.currentConfig
                // Nothing is done when the target state already holds for this tunnel and the same
                // config object is loaded; the config is compared by identity, not equality.
                if (stateToApply == currentState && vpnnTunnel === goBackend.currentTunnel && config === configNow)
                    return

                if (stateToApply == Tunnel.State.UP) {
                    val previousTunnel = goBackend.currentTunnel
                    val previousConfig = goBackend.currentConfig
                    // The current tunnel is taken down first, whichever it is and including this
                    // one, before this tunnel is brought up with the new config.
                    goBackend.currentTunnel?.let {
                        goBackend.setStateInternal(it, null, Tunnel.State.DOWN)
                    }
                    try {
                        goBackend.setStateInternal(
                            vpnnTunnel,
                            config,
                            stateToApply
                        )
                    } catch (e: Exception) {
                        // Bring the previous tunnel back up before failing this attempt
                        previousTunnel?.let {
                            goBackend.setStateInternal(it, previousConfig, Tunnel.State.UP)
                        }
                        throw e
                    }
                } else if (stateToApply == Tunnel.State.DOWN && vpnnTunnel === goBackend.currentTunnel) {
                    // Going down only calls the backend when this tunnel is current, so a
                    // different running tunnel is left alone.
                    goBackend.setStateInternal(vpnnTunnel, null, Tunnel.State.DOWN)
                }

                // Success ends the loop. Any exception falls to the catch below, so after five
                // failed attempts setState returns without throwing.
                return
            } catch (_: Exception) {
                // retried below
            }
            // The wait follows attempts 0 to 3 only, so five failures add about eight seconds of
            // delay in all.
            if (it < 4)
                delay(2000L)
        }
    }

    override val statistics: VpnStatistics get() {
        val stats = HashMap<Key, Statistics.PeerStats>()
        var peer: Key? = null
        var rx = 0L
        var tx = 0L
        var endTime = SystemClock.elapsedRealtime()

        // Zero totals are returned when another tunnel is current or the backend has no open
        // handle (-1).
        if (goBackend.currentTunnel !== vpnnTunnel
            || goBackend.currentTunnelHandle == -1
        ) return VpnStatistics(0L, 0L)

        val config = GoBackend.awgGetConfig(goBackend.currentTunnelHandle)
            ?: return VpnStatistics(0L, 0L)

        // Parse the per-peer counters from the backend's key=value dump
        for (line in config.split("\\n".toRegex()).toTypedArray()) {
            // A public_key line closes the previous peer's block: its counters are stored, then
            // reset for the new peer. A key that fails hex parsing sets peer to null, so the lines
            // up to the next public_key are skipped.
            if (line.startsWith("public_key=")) {
                if (peer != null)
                    stats[peer] =
                        Statistics.PeerStats(
                            rx,
                            tx,
                            endTime
                        )
                rx = 0
                tx = 0
                endTime = 0
                peer = try {
                    // 11 is the length of the public_key= prefix; the 9 used below is the length
                    // of both rx_bytes= and tx_bytes=.
                    Key.fromHex(line.substring(11))
                } catch (_: KeyFormatException) {
                    null
                }
            } else if (line.startsWith("rx_bytes=")) {
                if (peer == null) continue
                try {
                    rx = line.substring(9).toLong()
                } catch (_: NumberFormatException) {
                    rx = 0
                }
            } else if (line.startsWith("tx_bytes=")) {
                if (peer == null) continue
                try {
                    tx = line.substring(9).toLong()
                } catch (_: NumberFormatException) {
                    tx = 0
                }
            } else if (line.startsWith("last_handshake_time_sec=")) {
                if (peer == null) continue
                try {
                    // endTime builds the handshake time in milliseconds from two lines: seconds
                    // times 1000 here, plus nanoseconds divided by 1000000 below. For example,
                    // sec=5 and nsec=250000000 give 5250.
                    endTime += line.substring(24).toLong() * 1000
                } catch (_: NumberFormatException) {
                    endTime = 0
                }
            } else if (line.startsWith("last_handshake_time_nsec=")) {
                if (peer == null) continue
                try {
                    endTime += line.substring(25).toLong() / 1000000
                } catch (_: NumberFormatException) {
                    endTime = 0
                }
            }
        }
        // The last peer has no later public_key line to close its block, so it is stored here.
        if (peer != null)
            stats[peer] =
                Statistics.PeerStats(
                    rx,
                    tx,
                    endTime
                )
        rx = 0
        tx = 0
        // Totals are summed over peers. A repeated key keeps only its last block, because the map
        // entry is overwritten.
        for (entry in stats.values) rx += entry.rxBytes
        for (entry in stats.values) tx += entry.txBytes
        return VpnStatistics(rx, tx)
    }
}
