/*
 * Turns a parsed magic config into an activation plan, then applies it and decides whether the
 * running process can switch in place or must restart. prepare maps the preparation use case's
 * outcome onto a plan, and commit takes the appConfig and snapshot that an Applicable plan
 * carries. The store and the active provider are the shared state. commit, resetToShell and
 * rollback each republish a freshly resolved config to the provider.
 */
package online.calsarex.client.android.core.productconfig

import awg.share.product.config.AppConfig
import awg.share.product.config.AppConfigFactory
import awg.share.product.config.KnownProducts

import online.calsarex.client.android.core.MagicConfigParseResult

internal class ProductConfigActivator(
    private val configPreparationUseCase: ConfigPreparationUseCase,
    private val productConfigStore: ProductConfigStoreImpl,
    private val resolveAppConfigUseCase: ResolveAppConfigUseCase,
    val activeAppConfigProvider: ActiveAppConfigProvider,
    appConfigFactory: AppConfigFactory,
) {
    /**
     * Preparation always runs against the fixed "uboost" flavor, and only a Prepared result yields
     * a plan that commit can use.
     */
    fun prepare(parseResult: MagicConfigParseResult): ProductActivationPlan {
        return when (
            val result = configPreparationUseCase.prepare(
                parseResult = parseResult,
                currentFlavor = "uboost",
            )
        ) {
            is ConfigPreparationResult.Prepared -> ProductActivationPlan.Applicable(
                appConfig = result.appConfig,
                snapshot = result.snapshot,
            )

            is ConfigPreparationResult.Invalid -> ProductActivationPlan.Invalid
            is ConfigPreparationResult.Unsupported -> when (result.reason) {
                // A disallowed flavor maps to NotApplicable, while an unknown product is reported
                // as Invalid, the same as malformed input.
                UnsupportedReason.FLAVOR_NOT_ALLOWED -> ProductActivationPlan.NotApplicable
                UnsupportedReason.UNKNOWN_PRODUCT -> ProductActivationPlan.Invalid
            }
        }
    }

    suspend fun commit(appConfig: AppConfig, snapshot: StoredProductConfig): ConfigActivationResult {
        // Read before activate so that the check below can see whether a config existed before
        // this snapshot was stored.
        val previousConfig = productConfigStore.read()
        return when (val result = productConfigStore.activate(snapshot)) {
            is ProductConfigActivationResult.Success -> {
                if (result.requiresProcessRestart) {
                    ConfigActivationResult.RequiresRestart
                } else {
                    // Without a previously stored config the process started with the flavor's default product.
                    val startupIdentityChanged =
                        previousConfig == null && appConfig.product.identity != KnownProducts.byFlavor()
                    // For example, with nothing stored and an identity that differs from
                    // byFlavor(), a restart is needed. If the identities match, the config is
                    // applied live.
                    if (startupIdentityChanged) {
                        ConfigActivationResult.RequiresRestart
                    } else {
                        // Resolves afresh after activation rather than publishing the appConfig
                        // argument directly.
                        activeAppConfigProvider.set(resolveAppConfigUseCase.resolve())
                        ConfigActivationResult.Activated
                    }
                }
            }

            is ProductConfigActivationResult.Failure -> {
                // On failure the stored config is cleared and the provider is reset before Failed
                // is returned.
                resetToShell()
                ConfigActivationResult.Failed
            }
        }
    }

    suspend fun resetToShell() {
        productConfigStore.clear()
        activeAppConfigProvider.set(resolveAppConfigUseCase.resolve())
    }

    /**
     * Unlike resetToShell, leaves the store untouched and only re-resolves into the provider.
     */
    suspend fun rollback() {
        activeAppConfigProvider.set(resolveAppConfigUseCase.resolve())
    }
}
