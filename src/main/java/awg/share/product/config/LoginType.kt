package awg.share.product.config

/**
 * How a product signs its users in.
 */
sealed interface LoginType {
    data object RequestIdEmailOtp : LoginType

    data object StaticAwgConfig : LoginType
}
