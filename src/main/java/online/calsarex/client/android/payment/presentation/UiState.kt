/*
 * Holds one immutable snapshot of the payment screen: the chosen tariff group and card, the lists
 * they come from, page and policy links, and loading and device flags.
 */
package online.calsarex.client.android.payment.presentation

import awg.feature.payment.presentation.model.FeatureVO
import awg.feature.payment.presentation.model.TariffBlockVO
import awg.feature.payment.presentation.model.TariffCardVO
import awg.feature.payment.presentation.model.TariffGroupVO
import vpn.base.presentation.VpnnUiState

/**
 * Implements VpnnUiState, so it can be used where that base state type is expected.
 */
data class UiState(
    val url: String,
    val isTv: Boolean,
    val selectedTariffGroup: Int,
    val selectedTariffCard: Int,
    val tariffGroupList: List<TariffGroupVO>,
    val featuresList: List<FeatureVO>,
    val tariffCardList: List<TariffCardVO>,
    val tariffBlockData: TariffBlockVO,
    val policyUrl: String,
    val termsUrl: String,
    val isHybrid: Boolean,
    val isLoading: Boolean
): VpnnUiState
