package awg.share.product.config

/**
 * Config of the product that is active now; null until one is set.
 */
interface ActiveProductConfigProvider {
    fun getProductConfig(): ProductConfig?
}
