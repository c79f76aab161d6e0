/*
 * Actions sent to the start screen's handler: dismissing or opening an update, reporting that the
 * remote config loaded, and acknowledging a purchase with its billing client, currency and price
 * values.
 */
package online.calsarex.client.android

import com.android.billingclient.api.BillingClient

sealed interface SingleActivityAction {
    data object DismissStartUpdate : SingleActivityAction
    data class OpenUpdateLink(val updateLink: String) : SingleActivityAction
    data object RemoteConfigLoaded : SingleActivityAction
    data class AcknowledgePurchase(
        val orderId: String,
        val purchaseToken: String,
        val client: BillingClient,
        val currency: String,
        val value: Double,
        val price: Double,
    ) : SingleActivityAction
}
