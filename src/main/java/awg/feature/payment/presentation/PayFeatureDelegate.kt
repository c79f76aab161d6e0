/*
 * Wraps Play Billing calls for the paywall. It decides whether the hybrid paywall applies in the
 * user's storefront country, finds the purchased subscription and acknowledges any that are not
 * yet acknowledged, and loads subscription product details from the remote paywall config.
 * Callback-based billing calls become suspending calls through CompletableDeferred, and queries
 * run on the IO dispatcher. The product map is cached in the delegate, so the first load holds for
 * the delegate's life.
 */
package awg.feature.payment.presentation

import awg.feature.payment.domain.PayUseCase
import awg.feature.payment.domain.RemoteConfigUseCase
import awg.share.product.config.ProductCapabilitiesImpl

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayFeatureDelegate(
  val configUseCase: RemoteConfigUseCase,
  val payUseCase: PayUseCase,
  val productCapabilities: ProductCapabilitiesImpl,
) {
  /**
   * Set only by loadProductDetails; reading it before that call throws.
   */
  lateinit var loadedProductMap: Map<String, ProductDetails>

  /**
   * Suspends until Play calls back, and returns the same way whether or not the acknowledgement
   * succeeded.
   */
  suspend fun acknowledgePurchase(purchaseToken: String, client: BillingClient) {
    val params = AcknowledgePurchaseParams.newBuilder()
      .setPurchaseToken(purchaseToken)
      .build()

    val result = CompletableDeferred<Unit>()

    client.acknowledgePurchase(params) { billingResult ->
      result.complete(Unit)
    }

    result.await()
  }

  /**
   * True only when the paywall is enabled, the remote flag is on, a storefront country is known,
   * and the allowed list contains "*" or that code; for example, "DE" with ["DE","AT"] gives true,
   * and with ["FR"] gives false.
   */
  suspend fun checkHybridStatus(client: BillingClient): Boolean {
    if (!productCapabilities.isPaywallEnabled()) return false
    if (!productCapabilities.remoteConfig.getBoolean("is_hybrid_paywall_enabled")) {
      return false
    }

    val storefrontCountryCode = withContext(Dispatchers.IO) {
      client.getStorefrontCountryCode()
    }
    val allowedCountryCodes = configUseCase.getHybridStorefrontCountryCodes()

    return storefrontCountryCode != null &&
      (allowedCountryCodes.contains("*") || storefrontCountryCode in allowedCountryCodes)
  }

  suspend fun getActivePurchase(client: BillingClient): Purchase? {
    if (!productCapabilities.isPaywallEnabled()) return null

    val params = QueryPurchasesParams.newBuilder()
      .setProductType(BillingClient.ProductType.SUBS)
      .build()

    val purchases = withContext(Dispatchers.IO) {
      client.queryPurchasesEntitlements(params)
    }

    // Acknowledges every unacknowledged purchased subscription, not only the one returned, then
    // gives the first of them or null.
    return purchases
      // Фильтруем только активные покупки
      .filter { purchaseOrEntitlement ->
        purchaseOrEntitlement.purchaseState == Purchase.PurchaseState.PURCHASED
      }
      // Ищем покупки, требующие подтверждения
      .onEach { purchaseOrEntitlement ->
        val isAcknowledged = purchaseOrEntitlement.isAcknowledged
        if (!isAcknowledged) {
          acknowledgePurchase(purchaseOrEntitlement.purchaseToken, client)
        }
      }
      .firstOrNull()
  }

  /**
   * Once set, the cached map is returned even if the remote config later lists other products; an
   * absent config or empty id list caches an empty map.
   */
  suspend fun loadProductDetails(client: BillingClient): Map<String, ProductDetails> {
    if (::loadedProductMap.isInitialized) {
      return loadedProductMap
    }

    val config = configUseCase.getPaywallConfigDTO()
    val productIds = config?.products?.map { productId -> productId.productId } ?: emptyList()

    val productMap = if (productIds.isEmpty()) {
      emptyMap()
    } else {
      payUseCase.getProductDetails(
        productIds = productIds as ArrayList<String>,
        client = client
      )
    }

    loadedProductMap = productMap
    return loadedProductMap
  }
}

/** The purchases of the query's product type that Play holds for this user. */
private suspend fun BillingClient.queryPurchasesEntitlements(params: QueryPurchasesParams): List<Purchase> =
  queryPurchasesAsync(params).purchasesList

/** The Play storefront's country code, or null when billing gives no config. */
private suspend fun BillingClient.getStorefrontCountryCode(): String? {
  val result = CompletableDeferred<String?>()
  getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { _, config ->
    result.complete(config?.countryCode)
  }
  return result.await()
}
