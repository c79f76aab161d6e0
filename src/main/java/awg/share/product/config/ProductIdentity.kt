package awg.share.product.config

/**
 * Идентификатор продукта/flavor
 */
sealed interface ProductIdentity {
    /**
     * Every implementation must keep this lowercase [a-z0-9_]+ with no spaces, as documented
     * below.
     */
    val configSuffix: String

    /**
     * Продукт из [ProductId]
     */
    data class Known(
        @JvmField val id: ProductId,
        override val configSuffix: String,
    ) : ProductIdentity

    /**
     * Произведение не из [ProductId] — суффикс для share-конфигов и API
     *
     * @param flavorName имя flavor в сборке (например `foo` для `fooDefaultDebug`)
     * @param configSuffix нижний регистр, `[a-z0-9_]+`, без пробелов
     */
    data class UnknownFlavor(
        val flavorName: String,
        override val configSuffix: String,
    ) : ProductIdentity
}
