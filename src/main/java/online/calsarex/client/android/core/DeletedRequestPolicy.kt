/*
 * Applies "deleted" request handling only to the active product: each check returns false unless
 * the product identity is Known and its id is SOTKA.
 */
package online.calsarex.client.android.core

import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity

class DeletedRequestPolicy(
    val productCapabilities: ProductCapabilitiesImpl,
) {
    /**
     * The match ignores case, and a null status never matches.
     */
    fun isDeletedStatus(status: String?): Boolean =
        isSupported() && status.equals("deleted", ignoreCase = true)

    fun isDeletedError(): Boolean =
        isSupported()

    fun isSupported(): Boolean =
        productCapabilities.activeProductConfigProvider
            .getProductConfig()
            ?.identity
            ?.let { it as? ProductIdentity.Known }
            ?.id == ProductId.SOTKA
}
