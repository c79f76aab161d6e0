package online.calsarex.client.android.core.productconfig

import awg.share.product.config.AppConfig
import awg.share.product.config.AppConfigFactory
import awg.share.product.config.KnownProducts

/**
 * The AppConfig to run with: the stored product config when this flavor may use it, else the
 * flavor's own default config.
 */
class ResolveAppConfigUseCase(
    private val productConfigStore: ProductConfigStoreImpl,
    private val appConfigFactory: AppConfigFactory,
    private val storedAppConfigMapper: StoredAppConfigMapper,
    private val dynamicBrandingSupport: DynamicBrandingSupport,
) {
    suspend fun resolve(): AppConfig {
        val shell = appConfigFactory.build()
        val stored = productConfigStore.read()?.let(storedAppConfigMapper::map) ?: return shell
        val ownProduct = stored.product.identity == KnownProducts.byFlavor()
        return if (ownProduct || dynamicBrandingSupport.isSupported("uboost")) stored else shell
    }
}
