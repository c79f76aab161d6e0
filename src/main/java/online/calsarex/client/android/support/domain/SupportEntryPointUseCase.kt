package online.calsarex.client.android.support.domain

import awg.share.product.config.ProductCapabilitiesImpl
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.navigation.SupportFaqDestination
import online.calsarex.client.android.support.navigation.SupportUpsaleDestination
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

/**
 * Returns one of three destination objects typed as Any, so callers must check the type.
 */
class SupportEntryPointUseCase(
    private val guestRoleUseCase: GuestRoleUseCase,
    private val productCapabilities: ProductCapabilitiesImpl,
    private val tunnelManager: VpnTunnelManager
) {

    // Guests may be offered an upsale; with an active tunnel the user is warned before the FAQ.
    suspend fun destination(): Any {
        // Order sets precedence: an upsale-eligible guest gets the upsale even with the tunnel up.
        return when {
            guestRoleUseCase.isGuestMode()
                    && productCapabilities.remoteConfig.getBoolean("is_support_upsale_enabled")
                    && productCapabilities.isPaywallEnabled() ->
                SupportUpsaleDestination

            tunnelManager.tunnelState.value == VpnTunnelState.UP ->
                SupportDisconnectWarningDestination

            else ->
                SupportFaqDestination
        }
    }
}
