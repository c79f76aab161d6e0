package vpn.core.tunnel

import kotlinx.coroutines.flow.StateFlow

/**
 * One tunnel implementation (AWG through GoBackend, VLESS through the Xray service).
 */
interface VpnBackend {
    val tunnelState: StateFlow<VpnTunnelState>

    val statistics: VpnStatistics

    suspend fun setState(state: VpnTunnelState, config: VpnConfig? = null)
}
