package online.calsarex.client.android.core.productconfig

import awg.share.product.config.AppConfig
import awg.share.product.config.KnownProducts
import awg.share.product.config.KnownProductsKt
import awg.share.product.config.LoginType
import awg.share.product.config.ProductIdentity

/**
 * Builds the AppConfig of a stored config: the described product's default config, with the key's
 * API endpoint, and the static AWG login for a raw AWG config. Null for an unknown product.
 */
class StoredAppConfigMapper {
    fun map(stored: StoredProductConfig): AppConfig? {
        val id = KnownProductsKt.idByDescription[stored.productDescription.lowercase()] ?: return null
        val default = KnownProducts.defaultConfig(ProductIdentity.Known(id, id.brand))
        val product = default.copy(
            baseApiUrl = stored.apiEndpoint?.takeIf { it.isNotBlank() } ?: default.baseApiUrl,
            loginType = when (stored.payloadType) {
                StoredConfigPayloadType.RawAwgConfig -> LoginType.StaticAwgConfig
                StoredConfigPayloadType.EncodedRequestConfig -> default.loginType
            },
        )
        return AppConfig(product)
    }
}
