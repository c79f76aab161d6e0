// Stand-in for the Play Billing client (com.android.billingclient:billing and its -ktx calls): a store that sells the subscriptions of its catalog, where a launched flow is cancelled, so nothing is owned unless a test delivers a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** What the stand-in store sells: product id to billing period and price in micros of [CURRENCY]. */
private val catalog = mapOf(
    "subscription_1_month" to ("P1M" to 4_990_000L),
    "subscription_12_months" to ("P1Y" to 39_990_000L),
)

private const val CURRENCY = "EUR"

class BillingClient private constructor(val listener: PurchasesUpdatedListener) {
    private val main = Handler(Looper.getMainLooper())

    /** True once setup finished; the store is always reachable here. */
    @Volatile
    var isReady: Boolean = false
        private set

    /** The flows launched, oldest first. */
    val launchedFlows: MutableList<BillingFlowParams> = CopyOnWriteArrayList()

    /** The purchases this user owns: none, unless a test adds one. */
    val purchases: MutableList<Purchase> = CopyOnWriteArrayList()

    /**
     * Setup always succeeds on the next main-looper turn and onBillingServiceDisconnected is never
     * called, whereas the real client binds to the Play service and can fail or disconnect.
     */
    fun startConnection(stateListener: BillingClientStateListener) {
        main.post {
            isReady = true
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "Setup finished"))
        }
    }

    /** The flow starts and the user leaves it without buying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        launchedFlows += params
        // No purchase screen opens: the listener hears USER_CANCELED with a null list on the main
        // looper after OK is returned, where the real flow reports the user's actual choice.
        main.post { listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null) }
        return result(BillingResponseCode.OK, "")
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, responseListener: AcknowledgePurchaseResponseListener) {
        // Acknowledging only flags a purchase in the local list, with no call to Google Play as
        // the real client makes.
        val purchase = purchases.firstOrNull { it.purchaseToken == params.purchaseToken }
        purchase?.isAcknowledged = true
        val code = if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        main.post { responseListener.onAcknowledgePurchaseResponse(result(code, "")) }
    }

    fun getBillingConfigAsync(params: GetBillingConfigParams, configListener: BillingConfigResponseListener) {
        // The country comes from the default Locale, not from the user's Play billing country as
        // in the real client.
        main.post { configListener.onBillingConfigResponse(result(BillingResponseCode.OK, ""), BillingConfig(Locale.getDefault().country)) }
    }

    internal fun productDetails(products: List<QueryProductDetailsParams.Product>): List<ProductDetails> =
        products.filter { it.productType == ProductType.SUBS }.mapNotNull { product ->
            val (period, micros) = catalog[product.productId] ?: return@mapNotNull null
            val price = NumberFormat.getCurrencyInstance(Locale.US).apply { currency = Currency.getInstance(CURRENCY) }
                .format(micros / 1_000_000.0)
            val phase = ProductDetails.PricingPhase(price, micros, CURRENCY, period)
            ProductDetails(product.productId, listOf(ProductDetails.SubscriptionOfferDetails("${product.productId}-offer", ProductDetails.PricingPhases(listOf(phase)))))
        }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams) = this

        fun enableAutoServiceReconnection() = this

        fun build() = BillingClient(checkNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    object ProductType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    companion object { fun newBuilder(context: Context) = Builder() }
}

private fun result(code: Int, message: String) =
    BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = BillingClient.BillingResponseCode.OK
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int) = apply { this.responseCode = responseCode }

        fun setDebugMessage(debugMessage: String) = apply { this.debugMessage = debugMessage }

        fun build() = BillingResult(responseCode, debugMessage)
    }

    companion object { fun newBuilder() = Builder() }
}

class BillingConfig(val countryCode: String)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface BillingConfigResponseListener {
    fun onBillingConfigResponse(billingResult: BillingResult, billingConfig: BillingConfig?)
}

/** The catalog's subscriptions among the products asked for. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult.newBuilder().build(), productDetails(params.productList))

/** The purchases of the asked product type that this user owns. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult.newBuilder().build(), if (params.productType == BillingClient.ProductType.SUBS) purchases.toList() else emptyList())
