/*
 * Builds a Play Billing query for subscription products from a list of ids, runs it on the IO
 * dispatcher and returns the details found, keyed by product id.
 */
package awg.feature.payment.domain

import awg.feature.payment.data.GPayRepository
import awg.share.LanguageStore

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayUseCase(
  repository: GPayRepository,
  val mapper: Mapper,
  val languageStore: LanguageStore
) {
  suspend fun getProductDetails(
    productIds: ArrayList<String>,
    client: BillingClient
  ): Map<String, ProductDetails> {
    // Each id is tagged as a subscription, so the query covers only SUBS products.
    val productList = productIds.map { id ->
      QueryProductDetailsParams.Product.newBuilder()
        .setProductId(id)
        .setProductType(BillingClient.ProductType.SUBS)
        .build()
    }
    val productDetailsParams = QueryProductDetailsParams.newBuilder()
      .setProductList(productList)
      .build()

    val detailsList = withContext(Dispatchers.IO) {
      client.queryProductDetails(productDetailsParams).productDetailsList.orEmpty()
    }

    // A null list from Play becomes an empty map. Ids that Play returns no details for are absent,
    // so callers must look up each id. If two details share an id, the later one wins.
    return detailsList.associateBy { productDetails -> productDetails.productId }
  }
}
