/*
 * Drives the main VPN screen by folding billing, account data, a countdown timer and user actions
 * into a single VPNekoMainScreenState flow. onStart checks sources in order: an active store
 * purchase, the premium notices, then guest mode or server account data. It returns true only
 * after it has navigated to another route. A guest who taps connect while the tunnel is down
 * starts a rewarded ad load, and VPNekoAdListener reports back through onAdLoaded or
 * onAdFailedToLoad. The later Reward action clears the ad and connects to the default country,
 * while actions not handled here go to the base class.
 */
package online.calsarex.client.android.main.vpneko

import androidx.lifecycle.viewModelScope
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.network.ApiException
import awg.share.product.config.ProductCapabilitiesImpl
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.LocalAccess
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.Status
import online.calsarex.client.android.main.domain.WhitelistPopupUseCase
import online.calsarex.client.android.main.navigation.MainPremiumAdDestination
import online.calsarex.client.android.main.navigation.MainPremiumAppliedNotificationDestination
import online.calsarex.client.android.main.presentation.base.BaseMainViewModel
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.model.AdWrapperVO
import online.calsarex.client.android.main.presentation.base.WhitelistWarningState
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.profile.navigation.ProfileDestination
import online.calsarex.client.android.support.domain.SupportEntryPointUseCase
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import org.koin.java.KoinJavaComponent
import vpn.core.ContextUtils
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import vpn.network.verifier.NetworkVerifierUseCase

class VPNekoMainViewModel(
    override val routeNavigator: RouteNavigator,
    useCase: MainUseCase,
    guestRoleUseCase: GuestRoleUseCase,
    coreTunnelManager: VpnTunnelManager,
    ctxUtils: ContextUtils,
    productCapabilities: ProductCapabilitiesImpl,
    remoteConfigRepository: RemoteConfigRepository,
    private val payDelegate: PayFeatureDelegate,
    vlessConnectionCoordinator: VlessConnectionCoordinator,
    vpnProtocolResolver: VpnProtocolResolver,
    awgUseCase: AwgUseCase,
    appReviewUseCase: AppReviewUseCase,
    supportEntryPointUseCase: SupportEntryPointUseCase,
    deletedRequestPolicy: DeletedRequestPolicy,
    networkVerifierUseCase: NetworkVerifierUseCase,
    whitelistPopupUseCase: WhitelistPopupUseCase
) : BaseMainViewModel<VPNekoMainScreenState>(
    routeNavigator,
    useCase,
    guestRoleUseCase,
    coreTunnelManager,
    ctxUtils,
    productCapabilities,
    remoteConfigRepository,
    vlessConnectionCoordinator,
    vpnProtocolResolver,
    awgUseCase,
    appReviewUseCase,
    supportEntryPointUseCase,
    deletedRequestPolicy,
    networkVerifierUseCase,
    whitelistPopupUseCase
) {

    /**
     * Read once when the view model is built, so every ad request uses this value and a later
     * remote config change is not seen until the view model is recreated.
     */
    private val adUnitId = remoteConfigRepository.remoteConfig.getString("yandex_ad_identifier")

    /**
     * Koin's inject is lazy, so the loader is only resolved the first time a guest tap requests an
     * ad.
     */
    private val adLoader: RewardedAdLoader by KoinJavaComponent.inject(RewardedAdLoader::class.java)
    /**
     * Fetched from the use case on the first failed ad load, then reused for every later failure.
     */
    private val fallbackAd by lazy {
        useCase.getFallbackAd()
    }

    /**
     * A single listener bound to this view model serves every ad request.
     */
    private val adListener by lazy {
            VPNekoAdListener(
                this
            )
        }

    init {
        // Policies are fetched before the timer is collected because collect suspends until the
        // flow ends, so anything after it in this coroutine would wait. The cast assumes the
        // injected tunnel manager is a TunnelManager. The timer value is split into minutes and
        // seconds, so 125 becomes "02:05".
        viewModelScope.launch {
            useCase.getPoliciesDialogInfo()?.let { policies ->
                _uiState.update {
                    it.copy(
                        isPolicyBottomSheetVisible = true,
                        privacyPolicyAgreementSheetMessage = policies.message,
                        termsLink = policies.termsLink,
                        privacyPolicyLink = policies.privacyPolicyLink
                    )
                }
            }
            (coreTunnelManager as TunnelManager).countDownTimer.collect { duration ->
                    _uiState.update { it.copy(adsTimer = "%02d:%02d".format(duration / 60, duration % 60)) }
            }
        }
    }

    /**
     * Starts as a disconnected guest with the connect button disabled until onStart decides what
     * the user may do.
     */
    override fun initialState(): VPNekoMainScreenState {
        return VPNekoMainScreenState(
            connectionState = ConnectionState.DOWN,
            whitelistWarningState = WhitelistWarningState(),
            subscriptionStatus = VPNekoMainScreenState.SubscriptionStatus.GUEST,
            appVersionLabel = "",
            isConnectButtonEnabled = false,
            subscriptionDataLoaded = false,
            subscriptionDaysLeft = 0,
            subscriptionExpireDateLabel = "",
            showAdsBottomBar = false,
            adsTimer = "",
            loadingAd = false,
            adWrapper = null,
            isPolicyBottomSheetVisible = false,
            privacyPolicyAgreementSheetMessage = "",
            termsLink = "",
            privacyPolicyLink = "",
        )
    }

    override suspend fun onStart(activity: SingleActivity): Boolean {
        // The purchase is stored in cashedGPaySubscription even when null, which clears any
        // earlier value.
        val purchasedSub = payDelegate.getActivePurchase(activity.billingClient)
        cashedGPaySubscription = purchasedSub
        // A store purchase takes precedence: the user is shown as premium with no expiry label or
        // day count, and server account data is not loaded.
        if(purchasedSub != null){
            _uiState.update {
                it.copy(
                    isConnectButtonEnabled = true,
                    isLoading = false,
                    subscriptionStatus = VPNekoMainScreenState.SubscriptionStatus.PREMIUM,
                    subscriptionExpireDateLabel = "",
                    subscriptionDaysLeft = 0
                )
            }
            return false
        }
        // The premium-applied notice is checked before the premium ad, so when both apply only the
        // notice is opened on this start.
        if (useCase.shouldShowPremiumAppliedNotification()) {
            routeNavigator.navigateToRoute(MainPremiumAppliedNotificationDestination)
            return true
        }
        if (useCase.shouldShowPremiumAd()) {
            routeNavigator.navigateToRoute(MainPremiumAdDestination)
            return true
        }
        // Signed-in users get their status from the server. Guests get an enabled button straight
        // away, and connect stays gated by an ad in onAction.
        if (guestRoleUseCase.isGuestMode().not()) {
            return loadUserData()
        } else {
            _uiState.update {
                it.copy(
                    isConnectButtonEnabled = true,
                    subscriptionStatus = VPNekoMainScreenState.SubscriptionStatus.GUEST
                )
            }
            return false
        }
    }

    /**
     * Read from the current state snapshot, so it reflects the latest show or dismiss call.
     */
    override val isWhitelistWarningVisible: Boolean
        get() = _uiState.value.whitelistWarningState.visible

    /**
     * Replaces the whole warning state, so the new article URL overwrites any earlier one.
     */
    override fun showWhitelistWarning(articleUrl: String) {
        _uiState.update { current ->
            current.copy(
                whitelistWarningState = WhitelistWarningState(
                    visible = true,
                    articleUrl = articleUrl
                )
            )
        }
    }

    /**
     * Hides the warning but keeps its article URL.
     */
    private fun dismissWhitelistWarning() {
        _uiState.update { current ->
            current.copy(
                whitelistWarningState = current.whitelistWarningState.copy(visible = false)
            )
        }
    }

    private suspend fun loadUserData(): Boolean {
        // forceRefresh skips any cached account info, so each start reflects the server's current
        // status.
        useCase.getAccountInfoResult(forceRefresh = true)
            .onSuccess { accountInfo ->
                val isVpnAccessible = accountInfo.status != Status.BLOCKED
                _uiState.update {
                    // Whole days are truncated and one is added, so 90000 seconds gives 1 + 1 = 2
                    // and 3600 seconds gives 1. No expiration time gives -1.
                    val daysToExpiration = accountInfo.secondsUntilExpiration(Instant.now())?.let { seconds ->
                        (seconds / (60 * 60 * 24)).toInt() + 1
                    } ?: -1
                    it.copy(
                        isConnectButtonEnabled = isVpnAccessible,
                        subscriptionExpireDateLabel =
                            accountInfo.paidUntil?.atZone(ZoneId.systemDefault())?.format(
                                DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.getDefault())
                            ) ?: "",
                        subscriptionDaysLeft = daysToExpiration,
                        subscriptionStatus = when {
                            // This branch is tested first, so a blocked account or a -1 day count
                            // shows as EXPIRED even when the status is PAID or TRIAL.
                            daysToExpiration < 0 || !isVpnAccessible -> VPNekoMainScreenState.SubscriptionStatus.EXPIRED
                            accountInfo.status == Status.PAID -> VPNekoMainScreenState.SubscriptionStatus.PREMIUM
                            accountInfo.status == Status.TRIAL -> VPNekoMainScreenState.SubscriptionStatus.TRIAL
                            else -> VPNekoMainScreenState.SubscriptionStatus.GUEST
                        },
                        subscriptionDataLoaded = true
                    )
                }
                // A blocked account also forces the tunnel down, not just the button off.
                if (accountInfo.status == Status.BLOCKED) {
                    (tunnelManager as TunnelManager).setState(VpnTunnelState.DOWN)
                }
                // onSuccess and onFailure are inline, so this return leaves loadUserData itself.
                return false
            }
            .onFailure { throwable ->
                if (throwable is ApiException.KeyLimitExceeded) {
                    routeNavigator.navigateToRoute(KeyRebindGraph)
                    return true
                }
                if (throwable is ApiException.AppUpdateRequired) {
                    // A missing payload is passed on as an empty string.
                    routeNavigator.navigateToRoute(AppUpdateDestination(throwable.payload.orEmpty()))
                    return true
                }
            }
        // Failures other than these two leave the screen state unchanged and do not navigate.
        return false
    }

    /** A loaded rewarded ad goes to the screen, which shows it. */
    fun onAdLoaded(ad: RewardedAd) {
        // The loaded ad is wrapped with both other wrapper fields set to null.
        _uiState.update { it.copy(loadingAd = false, adWrapper = AdWrapperVO(ad, null, null)) }
    }

    /** With no rewarded ad the screen shows the fallback ad, if there is one. */
    fun onAdFailedToLoad() {
        // The first failure triggers the fallback ad fetch from the use case.
        _uiState.update { it.copy(loadingAd = false, adWrapper = fallbackAd) }
    }

    override fun onAction(action: MainAction) {
        when (action) {
            MainAction.NavigateToProfile -> {
                routeNavigator.navigateToRoute(ProfileDestination)
            }
            MainAction.NavigateToSupport -> navigateToSupport()
            MainAction.OnConnectButtonClick -> {
                // Only guests go through the ad flow. Every other status uses the base class
                // connect logic.
                if (_uiState.value.subscriptionStatus == VPNekoMainScreenState.SubscriptionStatus.GUEST) {
                    val tunnelManager = tunnelManager as TunnelManager
                    // When the tunnel is down, a tap requests an ad. Otherwise the tunnel is
                    // switched off, with no ad.
                    if (tunnelManager.tunnelState.value == VpnTunnelState.DOWN) {
                        _uiState.update {
                            // The listener callbacks reset this flag on both success and failure.
                            it.copy(
                                loadingAd = true
                            )
                        }

                        // Each tap builds a fresh request from the ad unit id read at
                        // construction.
                        val adRequest = AdRequest.Builder(adUnitId).build()
                        adLoader.loadAd(adRequest, adListener)
                    } else {
                        tunnelManager.setState(VpnTunnelState.DOWN)
                    }
                } else {
                    onConnectButtonClick()
                }
            }
            is MainAction.Reward -> {
                // Clearing the wrapper first stops the same ad from being offered again after its
                // reward.
                _uiState.update {
                    it.copy(
                        adWrapper = null
                    )
                }
                // A rewarded connection always uses the default country and the override server,
                // whatever country was chosen before.
                val countryCode = CountryVO.DEFAULT.code
                // connect runs on the IO dispatcher, off the main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    connect(LocalAccess.OVERRIDE_SERVER, countryCode)
                }
            }

            MainAction.AcceptPolicies -> {
                viewModelScope.launch {
                    // The sheet is hidden before acceptance is saved, so it disappears even if
                    // saving is slow.
                    _uiState.update {
                        it.copy(
                            isPolicyBottomSheetVisible = false
                        )
                    }
                    useCase.repo.setUserAcceptPolicies()
                }
            }

            MainAction.OpenWhitelistArticle -> {
                val articleUrl = _uiState.value.whitelistWarningState.articleUrl
                // A blank URL does nothing, and the warning stays visible.
                if (articleUrl.isNotBlank()) {
                    ctxUtils.openLinkInBrowser(articleUrl)
                    // Opening the article also hides the warning.
                    dismissWhitelistWarning()
                }
            }

            MainAction.DismissWhitelistWarning -> {
                dismissWhitelistWarning()
            }

            else -> {
                // Actions this screen does not handle fall through to the base view model.
                super.onAction(action)
            }
        }
    }
}
