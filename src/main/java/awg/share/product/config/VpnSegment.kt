package awg.share.product.config

/**
 * VPN protocol families a product can offer.
 */
enum class VpnSegment {
    AWG,
    VLESS,
}

data class ProductVpnSegments(
    val supported: Set<VpnSegment>,
)
