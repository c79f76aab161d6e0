package online.calsarex.client.android.core.productconfig

import awg.share.product.config.KnownProducts
import awg.share.product.config.KnownProductsKt
import online.calsarex.client.android.core.MagicConfigParseResult

/**
 * Turns a decoded magic key into the AppConfig it activates and the snapshot to store: a raw AWG
 * config keeps the flavor's product, an encoded request config names its product in description.
 */
class ConfigPreparationUseCase(
    private val storedAppConfigMapper: StoredAppConfigMapper,
    private val dynamicBrandingSupport: DynamicBrandingSupport,
) {
    fun prepare(parseResult: MagicConfigParseResult, currentFlavor: String): ConfigPreparationResult {
        val snapshot = when (parseResult) {
            is MagicConfigParseResult.InvalidConfig -> return ConfigPreparationResult.Invalid
            is MagicConfigParseResult.RawAwgConfig ->
                StoredProductConfig(StoredConfigPayloadType.RawAwgConfig, currentFlavor, null)
            is MagicConfigParseResult.EncodedRequestConfig -> StoredProductConfig(
                StoredConfigPayloadType.EncodedRequestConfig,
                parseResult.vpnConfig.description,
                parseResult.vpnConfig.apiEndpoint,
            )
        }
        val appConfig = storedAppConfigMapper.map(snapshot)
            ?: return ConfigPreparationResult.Unsupported(UnsupportedReason.UNKNOWN_PRODUCT)
        // Another product's key is usable only in a flavor that supports dynamic branding.
        val flavorProduct = KnownProducts.resolve(currentFlavor, currentFlavor, KnownProductsKt.idByFlavor)
        if (appConfig.product.identity != flavorProduct && !dynamicBrandingSupport.isSupported(currentFlavor)) {
            return ConfigPreparationResult.Unsupported(UnsupportedReason.FLAVOR_NOT_ALLOWED)
        }
        return ConfigPreparationResult.Prepared(appConfig, snapshot)
    }
}
