/*
 * Builds the Google Play paywall state from the remote paywall config and the product details
 * fetched through the action's billing client. Products are grouped by their config group, matched
 * to Play details by product id, and priced per month, so each card can show a discount against
 * the priciest plan of its group. One state update then replaces the tariff block, groups,
 * features and cards.
 */
package online.calsarex.client.android.payment.presentation

import awg.feature.payment.presentation.PayFeatureDelegate
import awg.feature.payment.presentation.model.FeaturesPosition
import awg.feature.payment.presentation.model.TariffBlockVO
import awg.feature.payment.presentation.model.TariffCardVO
import awg.feature.payment.presentation.model.TariffGroupVO

import com.android.billingclient.api.ProductDetails

import java.text.NumberFormat
import java.time.Period
import java.util.Currency

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Fills the paywall from the remote paywall config and Play's product details: one group per
 * config group, with the cards of its products that Play knows, the first group selected and
 * its default card chosen. Loading ends even when the config or the products are missing.
 */
suspend fun PayFeatureDelegate.loadGPayProductsIn(
    action: PaymentAction.LoadGPayProducts,
    state: MutableStateFlow<UiState>,
) {
    val config = configUseCase.getPaywallConfigDTO()
    // Without a config nothing is shown, but the loading flag is still cleared.
    if (config == null) {
        state.update { it.copy(isLoading = false) }
        return
    }
    val details = loadProductDetails(action.client)
    val language = payUseCase.languageStore
    // Config products for which Play returned no details are left out of their group.
    val groups = config.groups.map { group ->
        val products = config.products.filter { it.groupId == group.groupId }
            .mapNotNull { product -> details[product.productId]?.let { product to it } }
        val monthlyMicros = products.map { (_, productDetails) -> productDetails.monthlyPriceMicros() }
        val maxMonthly = monthlyMicros.maxOrNull() ?: 0L
        TariffGroupVO(
            title = language.getLocalizedString(group.localizedTitle),
            featureList = group.localizedFeatures.map { language.getLocalizedString(it) },
            tariffCardList = products.mapIndexed { i, (product, productDetails) ->
                val phase = productDetails.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.lastOrNull()
                // The discount is the share saved against the priciest monthly price, rounded.
                // 5,000,000 micros against 10,000,000 gives 100 - 50 = 50, shown as -50%; the
                // priciest card gets 0 and an empty label.
                val discount = if (maxMonthly > 0) 100 - (monthlyMicros[i] * 100.0 / maxMonthly).roundToInt() else 0
                TariffCardVO(
                    productId = product.productId,
                    isDefault = product.isDefault,
                    name = language.getLocalizedString(product.localizedTitle),
                    price = phase?.formattedPrice ?: "",
                    pricePerMonth = phase?.let { formatMicros(monthlyMicros[i], it.priceCurrencyCode) } ?: "",
                    discount = if (discount > 0) "-$discount%" else "",
                )
            },
        )
    }
    // Matched by exact enum name; a missing or unknown value falls back to ABOVE_GROUP.
    val position = FeaturesPosition.entries.firstOrNull { it.name == config.featuresPosition }
        ?: FeaturesPosition.ABOVE_GROUP
    state.update { s ->
        val first = groups.firstOrNull()
        val cards = first?.tariffCardList.orEmpty()
        // The first group is selected, and the chosen card is the last one flagged default, or
        // index 0 when none is. With no groups, every list is empty.
        s.copy(
            tariffBlockData = TariffBlockVO(language.getLocalizedString(config.localizedTitle), position, groups),
            tariffGroupList = groups,
            selectedTariffGroup = 0,
            featuresList = first?.featureList.orEmpty(),
            tariffCardList = cards,
            selectedTariffCard = cards.indexOfLast { it.isDefault }.coerceAtLeast(0),
            isLoading = false,
        )
    }
}

/** Price of the first offer's regular phase per month of its billing period (P1M, P3M, P1Y...). */
private fun ProductDetails.monthlyPriceMicros(): Long {
    val phase = subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
        ?: return 0L
    // Converts the ISO-8601 period to months: P3M gives 3 and P1Y gives 12. An unparsable period
    // counts as 1, and one under a month, such as P1W, gives 0 and is raised to 1. A P3M price of
    // 30,000,000 micros gives 10,000,000.
    val months = runCatching { Period.parse(phase.billingPeriod).toTotalMonths() }.getOrDefault(1L)
    return phase.priceAmountMicros / months.coerceAtLeast(1L)
}

/**
 * Micros are millionths of the currency unit, so 10,000,000 becomes 10.0, formatted in the device
 * locale's currency style.
 */
private fun formatMicros(micros: Long, currencyCode: String): String =
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }
        .format(micros / 1_000_000.0)
