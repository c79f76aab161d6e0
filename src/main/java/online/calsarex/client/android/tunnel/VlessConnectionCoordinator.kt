/*
 * Fetches a vless key through the use case, hands its config to the vless backend, then waits up
 * to 20 seconds for the backend's state flow to report UP. If the wait times out, connect sends
 * DOWN before reporting Failed. An expired subscription gets its own result, and any other key
 * failure is logged and reported as Failed. The remaining methods pass straight through to the
 * backend.
 */
package online.calsarex.client.android.tunnel

import android.util.Log
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import online.calsarex.client.android.vlesskey.domain.VlessKeyResult
import online.calsarex.client.android.vlesskey.domain.VlessKeyUseCase
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnTunnelState

class VlessConnectionCoordinator(
    val vlessBackend: VpnBackend,
    private val vlessKeyUseCase: VlessKeyUseCase,
) {
    suspend fun connect(): VlessConnectionResult {
        return when (val keyResult = vlessKeyUseCase.execute()) {
            is VlessKeyResult.Success -> {
                val config = keyResult.config
                vlessBackend.setState(VpnTunnelState.UP, config)
                // Wait for the tunnel to come up, giving up after the timeout
                val returned = withTimeoutOrNull(20_000L) {
                    // StateFlow replays its current value, so this returns at once if the tunnel
                    // is already UP.
                    vlessBackend.tunnelState.first { it == VpnTunnelState.UP }
                }
                if (returned != null) {
                    VlessConnectionResult.Connected
                } else {
                    Log.w(TAG, "vless connect timed out, tearing down tunnel")
                    vlessBackend.setState(VpnTunnelState.DOWN, null)
                    VlessConnectionResult.Failed
                }
            }
            VlessKeyResult.SubscriptionExpired -> VlessConnectionResult.SubscriptionExpired
            else -> {
                // Reached for every key result other than Success and SubscriptionExpired.
                Log.w(TAG, "vless config fetch failed: $keyResult")
                VlessConnectionResult.Failed
            }
        }
    }

    fun getTunnelState(): StateFlow<VpnTunnelState> = vlessBackend.tunnelState

    suspend fun setState(state: VpnTunnelState, config: VpnConfig?) = vlessBackend.setState(state, config)

    suspend fun disconnect() = vlessBackend.setState(VpnTunnelState.DOWN, null)

    private companion object {
        private const val TAG = "VlessConnection"
    }
}
