package vpn.core.tunnel

import org.amnezia.awg.config.Config

/**
 * What a VpnBackend brings up: a parsed AWG config or the Xray JSON of a VLESS key.
 */
sealed class VpnConfig {
    data class Awg(val config: Config) : VpnConfig()

    data class Vless(val configJson: String) : VpnConfig()
}
