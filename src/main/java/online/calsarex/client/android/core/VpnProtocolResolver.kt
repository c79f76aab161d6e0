/*
 * Picks the VPN protocol in three ordered steps. First, the selector flag can force AWG. Next, the
 * mode is mapped, with AUTO taking a remote default. Last, the result falls back to AWG when the
 * active product does not support its segment.
 */
package online.calsarex.client.android.core

import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.ProtocolMode
import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.product.config.VpnSegment

class VpnProtocolResolver(
    val dataStore: DataStoreRepository,
    val remoteConfig: awg.share.remoteconfig.RemoteConfigRepository,
    val activeProductConfigProvider: ActiveProductConfigProvider,
    val productCapabilities: ProductCapabilitiesImpl,
) {

    /**
     * Suspends only to read the saved mode from the data store.
     */
    suspend fun resolve(): VpnProtocol =
        resolve(dataStore.getVpnProtocolMode())

    fun resolve(mode: ProtocolMode): VpnProtocol {
        val isSelectorEnabled = productCapabilities.remoteConfig
            .getBoolean("is_vpn_protocol_selector_enabled")
        // With the selector off, the mode is ignored entirely.
        if (!isSelectorEnabled) {
            return VpnProtocol.AWG
        }

        val resolved = when (mode) {
            ProtocolMode.VLESS -> VpnProtocol.VLESS
            ProtocolMode.AWG -> VpnProtocol.AWG
            ProtocolMode.AUTO -> {
                val remoteProtocol = remoteConfig.remoteConfig
                    .getString("default_vpn_protocol")
                    ?.lowercase()
                // Matches case-insensitively. Null or any other value gives AWG.
                if (remoteProtocol == "vless") VpnProtocol.VLESS else VpnProtocol.AWG
            }
        }

        // A missing config or missing segment list means no restriction, so the mapped protocol is
        // returned unchanged.
        val supportedSegments = activeProductConfigProvider
            .getProductConfig()
            ?.vpnSegments
            ?.supported
            ?: return resolved

        val segment = when (resolved) {
            VpnProtocol.AWG -> VpnSegment.AWG
            VpnProtocol.VLESS -> VpnSegment.VLESS
        }

        // For example, AUTO resolving to VLESS on a product whose supported segments lack VLESS
        // returns AWG.
        return if (segment in supportedSegments) resolved else VpnProtocol.AWG
    }

}
