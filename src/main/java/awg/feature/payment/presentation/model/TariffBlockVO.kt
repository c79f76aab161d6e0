package awg.feature.payment.presentation.model

/** A feature line of the paywall, already in the user's language. */
typealias FeatureVO = String

/**
 * The paywall block built from the remote paywall config and Play's product details.
 */
data class TariffBlockVO(
    val title: String,
    val featuresPosition: FeaturesPosition,
    val groupList: List<TariffGroupVO>,
)

/** A group of the switcher with its own features and tariff cards. */
data class TariffGroupVO(
    val title: String,
    val featureList: List<FeatureVO>,
    val tariffCardList: List<TariffCardVO>,
)
