package awg.share.product.config

/**
 * Known products, in the order of the ordinal switches (KnownProducts.defaultConfig).
 *
 * @param brand flavor name of the product, also its config suffix
 */
enum class ProductId(@JvmField val brand: String) {
    NARUZHU("naruzhu"),
    UBOOST("uboost"),
    ULTA("ulta"),
    SOTKA("sotka"),
    VPNEKO("vpneko"),
    PEREMEN("peremen"),
    NAZARLINK("nazarlink"),
}
