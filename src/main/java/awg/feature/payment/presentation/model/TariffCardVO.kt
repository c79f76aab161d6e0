/*
 * Holds one tariff card's values, with price, per-month price and discount kept as strings.
 */
package awg.feature.payment.presentation.model

data class TariffCardVO(
    val productId: String,
    val isDefault: Boolean,
    val name: String,
    val price: String,
    val pricePerMonth: String,
    val discount: String
)
