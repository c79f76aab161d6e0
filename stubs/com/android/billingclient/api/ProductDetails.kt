// Stand-in for the Play Billing client's products and purchases (ProductDetails, Purchase): what the stand-in store sells and what a user owns.
package com.android.billingclient.api

class ProductDetails internal constructor(val productId: String, val subscriptionOfferDetails: List<SubscriptionOfferDetails>?) {
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
    )
}

class Purchase(val orderId: String?, val products: List<String>, val purchaseToken: String, val purchaseState: Int) {
    @Volatile
    var isAcknowledged: Boolean = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }
}
