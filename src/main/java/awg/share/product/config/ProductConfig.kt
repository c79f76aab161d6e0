/*
 * Bundles one product's identity, branding, login type, UI mode, API URL, support paths and
 * segments.
 */
package awg.share.product.config

data class ProductConfig(
    val identity: ProductIdentity,
    val brand: BrandInfo,
    val loginType: LoginType,
    val uiMode: UiMode,
    val baseApiUrl: String,
    val supportPaths: SupportPaths,
    val vpnSegments: ProductVpnSegments,
)
