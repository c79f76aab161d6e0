package vpn.core.tunnel

import kotlinx.coroutines.flow.StateFlow

/**
 * The tunnel the app drives (bound to TunnelManager over the AWG backend).
 */
interface VpnTunnelManager {
    val backend: VpnBackend

    val tunnelState: StateFlow<VpnTunnelState>

    /**
     * Seconds of free time left; -1 while no countdown runs.
     */
    val countDownTimer: StateFlow<Int>

    fun setState(state: VpnTunnelState, config: VpnConfig.Awg? = null)
}
