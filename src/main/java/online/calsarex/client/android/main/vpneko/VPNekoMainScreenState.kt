/*
 * Holds the immutable state of the VPNeko main screen: the connection and whitelist fields
 * required by BaseMainState, plus subscription, ad, loading and policy-sheet data. Changes produce
 * new instances through copy.
 */
package online.calsarex.client.android.main.vpneko

import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.WhitelistWarningState
import online.calsarex.client.android.main.presentation.model.AdWrapperVO

data class VPNekoMainScreenState(
    override val connectionState: ConnectionState,
    override val whitelistWarningState: WhitelistWarningState,
    val appVersionLabel: String,
    val isConnectButtonEnabled: Boolean,
    val subscriptionDataLoaded: Boolean,
    val subscriptionDaysLeft: Int,
    val subscriptionExpireDateLabel: String,
    val isLoading: Boolean = false,
    val showSubscriptionPurchaseDialog: Boolean = false,
    val subscriptionStatus: SubscriptionStatus,
    val showAdsBottomBar: Boolean,
    val adsTimer: String,
    val loadingAd: Boolean,
    val adWrapper: AdWrapperVO?,
    val isPolicyBottomSheetVisible: Boolean,
    val privacyPolicyAgreementSheetMessage: String,
    val termsLink: String,
    val privacyPolicyLink: String
) : BaseMainState() {

    override fun setConnectionState(state: ConnectionState): BaseMainState {
        // Passing appVersionLabel its own value leaves it unchanged, so only connectionState
        // differs in the returned copy.
        return copy(connectionState = state, appVersionLabel = appVersionLabel)
    }

    /**
     * Lists the subscription tiers the screen can display.
     */
    enum class SubscriptionStatus {
        GUEST,
        TRIAL,
        PREMIUM,
        EXPIRED,
    }
}
