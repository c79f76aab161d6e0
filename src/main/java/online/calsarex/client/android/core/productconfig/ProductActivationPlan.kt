/*
 * A planned product activation: the AppConfig with its snapshot to store, invalid input, or
 * nothing to apply.
 */
package online.calsarex.client.android.core.productconfig

import awg.share.product.config.AppConfig

sealed interface ProductActivationPlan {
    data class Applicable(val appConfig: AppConfig, val snapshot: StoredProductConfig) : ProductActivationPlan

    data object Invalid : ProductActivationPlan

    data object NotApplicable : ProductActivationPlan
}
