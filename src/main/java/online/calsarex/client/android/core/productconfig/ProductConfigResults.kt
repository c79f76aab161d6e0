/*
 * Outcome types for preparing and activating configs. Preparation yields a prepared config with
 * its snapshot, an invalid key, or an unsupported reason. Activation reports success with a
 * restart flag, or failure.
 */
package online.calsarex.client.android.core.productconfig

import awg.share.product.config.AppConfig

sealed interface ProductConfigActivationResult {
    data class Success(val requiresProcessRestart: Boolean) : ProductConfigActivationResult
    data object Failure : ProductConfigActivationResult
}

enum class ConfigActivationResult {
    Activated,
    Failed,
    RequiresRestart,
    NotApplicable,
}

enum class UnsupportedReason {
    FLAVOR_NOT_ALLOWED,
    UNKNOWN_PRODUCT,
}

sealed interface ConfigPreparationResult {
    data class Prepared(val appConfig: AppConfig, val snapshot: StoredProductConfig) : ConfigPreparationResult
    data object Invalid : ConfigPreparationResult
    data class Unsupported(val reason: UnsupportedReason) : ConfigPreparationResult
}
