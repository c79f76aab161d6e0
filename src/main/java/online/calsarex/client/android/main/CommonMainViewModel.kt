/*
 * Builds and updates the main screen state of a VPN client. It fills a CommonMainState with the
 * country list, the proxy type list, the subscription status and labels, and the whitelist
 * warning, and it handles the screen's actions. The init block does one of two things: it locks
 * the screen into static raw mode when the product config's login type is StaticAwgConfig, or it
 * starts collecting the country list. onStart repeats the static check and then syncs the proxy
 * list and the VLESS toggle. After that it applies an active store purchase, or fetches account
 * info when there is none. All state lives in the base class's _uiState, and actions this class
 * does not handle are passed to BaseMainViewModel.onAction.
 */
package online.calsarex.client.android.main

import androidx.lifecycle.viewModelScope

import awg.feature.payment.presentation.PayFeatureDelegate
import awg.network.ApiException
import awg.share.LocalizationContextUtils
import awg.share.product.config.LoginType
import awg.share.product.config.ProductCapabilitiesImpl

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocol
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.Status
import online.calsarex.client.android.main.domain.WhitelistPopupUseCase
import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.BaseMainViewModel
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.base.Subscription
import online.calsarex.client.android.main.presentation.base.WhitelistWarningState
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.support.domain.SupportEntryPointUseCase
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator

import st.uboo.android.client.R

import vpn.core.ContextUtils
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import vpn.network.verifier.NetworkVerifierUseCase

/**
 * Plain constructor parameters can only be read in init and initializers. So names such as
 * useCase, tunnelManager, ctxUtils, productCapabilities and deletedRequestPolicy used inside the
 * methods below resolve to members of BaseMainViewModel. Only routeNavigator,
 * localizationContextUtils and payDelegate are kept as properties here.
 */
class CommonMainViewModel(
    override val routeNavigator: RouteNavigator,
    useCase: MainUseCase,
    guestRoleUseCase: GuestRoleUseCase,
    tunnelManager: VpnTunnelManager,
    ctxUtils: ContextUtils,
    val localizationContextUtils: LocalizationContextUtils,
    productCapabilities: ProductCapabilitiesImpl,
    remoteConfigRepository: RemoteConfigRepository,
    val payDelegate: PayFeatureDelegate,
    vlessConnectionCoordinator: VlessConnectionCoordinator,
    vpnProtocolResolver: VpnProtocolResolver,
    appUpdateUseCase: AwgUseCase,
    appReviewUseCase: AppReviewUseCase,
    supportEntryPointUseCase: SupportEntryPointUseCase,
    deletedRequestPolicy: DeletedRequestPolicy,
    networkVerifierUseCase: NetworkVerifierUseCase,
    whitelistPopupUseCase: WhitelistPopupUseCase,
) : BaseMainViewModel<CommonMainState>(
    navigator = routeNavigator,
    useCase = useCase,
    guestRoleUseCase = guestRoleUseCase,
    tunnelManager = tunnelManager,
    ctxUtils = ctxUtils,
    productCapabilities = productCapabilities,
    remoteConfig = remoteConfigRepository,
    vlessConnection = vlessConnectionCoordinator,
    vpnProtocolResolver = vpnProtocolResolver,
    awgUseCase = appUpdateUseCase,
    appReviewUseCase = appReviewUseCase,
    supportEntryPointUseCase = supportEntryPointUseCase,
    deletedRequestPolicy = deletedRequestPolicy,
    networkVerifierUseCase = networkVerifierUseCase,
    whitelistPopupUseCase = whitelistPopupUseCase,
) {

    /**
     * The paywall flag is set first, so both branches below start from a state that already holds
     * it.
     */
    init {
        _uiState.update {
            (it as CommonMainState).copy(
                isPaywallEnabled = productCapabilities.isPaywallEnabled(),
            )
        }

        // If the product config is null, the is-check is false and the country list is collected
        // as usual.
        if (productCapabilities.activeProductConfigProvider.getProductConfig()?.loginType is LoginType.StaticAwgConfig) {
            _uiState.update {
                // Static mode turns off the country selector and the VLESS protocol flag, and no
                // country list is collected.
                it.copy(isStaticRawMode = true)
                    .setCountrySelectorEnabled(false)
                    .setVlessProtocol(false)
            }
        } else {
            // This collection lasts as long as viewModelScope, and every emission runs
            // updateCountryList again.
            viewModelScope.launch {
                useCase.getCountryList().collect { countries ->
                    updateCountryList(countries)
                }
            }
        }
    }

    /**
     * Stores the new list and then reconciles the saved country with it. For example, say the
     * saved code is A and the list holds B and C. Then CountryVO.DEFAULT is selected, its code is
     * saved, and the tunnel is set DOWN because A no longer matches.
     */
    private suspend fun updateCountryList(countries: List<CountryVO>) {
        _uiState.update {
            it.copy(countryList = countries.toImmutableList())
        }
        val savedCountryCode = useCase.repo.getSavedCountryCode()

        // Fall back to the default country when the saved code is not in the list
        var selectedCountry = CountryVO.DEFAULT
        for (country in countries) {
            if (country.code == savedCountryCode) {
                selectedCountry = country
                break
            }
        }
        // The code is saved even when it is unchanged. Afterwards the repository holds either a
        // code from the current list or the default's code.
        useCase.repo.saveSelectedCountryCode(selectedCountry.code)

        _uiState.update {
            it.selectCountry(selectedCountry)
        }
        // The tunnel is torn down only when the selection differs from what was saved. If the
        // saved code already equals the default's code, nothing is torn down, even when that code
        // is not in the list.
        if (savedCountryCode != selectedCountry.code) {
            tunnelManager.setState(VpnTunnelState.DOWN, null)
        }
    }

    /**
     * The arguments are positional, so their order must follow CommonMainState's constructor. The
     * starting list and selection both use CountryVO.DEFAULT, the same fallback updateCountryList
     * uses.
     */
    override fun initialState(): CommonMainState = CommonMainState(
        ConnectionState.DOWN,
        WhitelistWarningState(),
        true,
        Subscription.PREMIUM,
        "",
        emptyList(),
        persistentListOf(CountryVO.DEFAULT),
        0,
        CountryVO.DEFAULT,
        false,
        true,
        "",
        R.string.main_screen_subscription_extension_button_label,
        R.string.connect_button_sate_connect,
        "",
        false,
        true,
    )

    /**
     * Reads the current state value, so it reflects the most recent show or dismiss call.
     */
    override val isWhitelistWarningVisible: Boolean get() = _uiState.value.whitelistWarningState.visible

    /**
     * Every branch that ends with return is handled here alone. OnConnectButtonClick reaches the
     * end of the when, and every other action goes to the base class.
     */
    override fun onAction(action: MainAction) {
        when (action) {
            is MainAction.SelectProxyType -> {
                // Only the index is saved, on the IO dispatcher; the UI state is not touched.
                // syncVpnListToggleIfSupported reads this saved index back on the next start.
                viewModelScope.launch(Dispatchers.IO) {
                    useCase.repo.saveSelectedProxyType(action.index)
                }.let { return }
            }
            is MainAction.SelectCountry -> {
                val country = action.country
                // The code is saved before the state changes, so a later country list emission
                // finds this country in updateCountryList and keeps it selected.
                viewModelScope.launch {
                    useCase.repo.saveSelectedCountryCode(country.code)
                    _uiState.update { it.selectCountry(country) }
                }.let { return }
            }
            is MainAction.ToggleLanguage -> {
                // The language is switched before the event is emitted, so whatever handles
                // LanguageChanged already sees the new language.
                viewModelScope.launch {
                    localizationContextUtils.toggleLanguage()
                    // The activity is recreated in the new language.
                    _events.emit(Event.LanguageChanged)
                }.let { return }
            }
            is MainAction.NavigateToSupport -> {
                navigateToSupport()
                return
            }
            MainAction.OnConnectButtonClick -> {
                // Uses the country selected in the state at the moment of the click.
                val code = _uiState.value.selectedCountry.code
                onConnectButtonClick(code)
            }
            MainAction.OpenWhitelistArticle -> {
                val url = _uiState.value.whitelistWarningState.articleUrl
                // With a blank URL nothing happens, and the warning stays visible.
                if (url.isNotBlank()) {
                    ctxUtils.openLinkInBrowser(url)
                    dismissWhitelistWarning()
                }
                return
            }
            MainAction.DismissWhitelistWarning -> {
                dismissWhitelistWarning()
                return
            }
            else -> super.onAction(action)
        }
    }

    override fun showWhitelistWarning(articleUrl: String) {
        _uiState.update {
            it.copy(
                whitelistWarningState = WhitelistWarningState(visible = true, articleUrl = articleUrl)
            )
        }
    }

    /**
     * Keeps the article URL and clears only the visible flag.
     */
    fun dismissWhitelistWarning() {
        _uiState.update {
            it.copy(
                whitelistWarningState = WhitelistWarningState(visible = false, articleUrl = it.whitelistWarningState.articleUrl)
            )
        }
    }

    /**
     * Stops the tunnel manager's timer, sets its countdown to -1, and shows the screen as a paid
     * subscription. The email comes from a forced account refresh, and a failed refresh leaves it
     * blank.
     */
    suspend fun activateGPaySubscription() {
        // Requires the tunnel manager to be a TunnelManager; the cast throws otherwise.
        val manager = tunnelManager as TunnelManager
        manager.timer.cancel()
        manager._countDownTimer.update { -1 }

        val accountInfo = useCase.getAccountInfoResult(forceRefresh = true).getOrNull()

        _uiState.update {
            val state = (it as CommonMainState)
                .copy(paymentButtonLabelRes = R.string.main_screen_subscription_extension_button_label)
                .copy(subscriptionStatus = Subscription.PREMIUM)
            val subLabel = localizationContextUtils.getProductStringWithNewContext(R.string.main_screen_gpay_subscription_is_active)
            val acceptedSubLabel = localizationContextUtils.getProductStringWithNewContext(R.string.status_paid)
            state.copy(
                isConnectButtonEnabled = true,
                leftDaysMessageText = subLabel,
                statusLabel = acceptedSubLabel,
                email = accountInfo?.email ?: "",
            )
        }
    }

    /**
     * Returns true only when it navigated to the app update screen or the key rebind graph. Every
     * other outcome, including a successful refresh, returns false.
     */
    suspend fun checkAccountInfo(): Boolean {
        val accountInfoModelResult = useCase.getAccountInfoResult(forceRefresh = true)
        val throwable = accountInfoModelResult.exceptionOrNull()

        if (throwable != null) {
            return when {
                // RequestDeleted counts only when the policy confirms it. Otherwise it falls
                // through to false and the state is left unchanged.
                throwable is ApiException.RequestDeleted && deletedRequestPolicy.isDeletedError() -> {
                    onRequestDeleted()
                    false
                }
                throwable is ApiException.AppUpdateRequired -> {
                    // A missing payload is passed as an empty string.
                    routeNavigator.navigateToRoute(AppUpdateDestination(throwable.payload ?: ""))
                    true
                }
                throwable is ApiException.KeyLimitExceeded -> {
                    routeNavigator.navigateToRoute(KeyRebindGraph)
                    true
                }
                else -> false
            }
        }

        // The exception was null, so the result is a success, and getOrThrow returns its value
        // here.
        val accountInfoModel = accountInfoModelResult.getOrThrow()

        if (deletedRequestPolicy.isDeletedStatus(accountInfoModel.status.name)) {
            onRequestDeleted()
        } else {
            _uiState.update {
                // The Long division truncates toward zero. With 3600 seconds left: 0 + 1 = 1, so
                // the account is paid. With -3600 seconds: 0 + 1 = 1, so it still counts as paid.
                // With -86400 seconds: -1 + 1 = 0, so it is not paid. A TRIAL status is never
                // paid.
                val secondsUntilExpiration = accountInfoModel.secondsUntilExpiration(Instant.now())
                val isPaid = secondsUntilExpiration != null &&
                        (secondsUntilExpiration / 86400).toInt() + 1 > 0 &&
                        accountInfoModel.status != Status.TRIAL
                val actionLabel = if (isPaid) {
                    R.string.main_screen_subscription_extension_button_label
                } else {
                    R.string.main_screen_subscription_purchase_button_label
                }
                val now = Instant.now()
                // A null paidUntil gives EXPIRED. A paidUntil equal to now still counts as active.
                val isActive = accountInfoModel.paidUntil?.isBefore(now)?.not() ?: false
                val subscription = if (isActive) Subscription.PREMIUM else Subscription.EXPIRED
                (it as CommonMainState).copy(paymentButtonLabelRes = actionLabel).copy(subscriptionStatus = subscription)
            }

            // A blocked account brings the tunnel down. The next update also disables the connect
            // button.
            if (accountInfoModel.status == Status.BLOCKED) {
                (tunnelManager as TunnelManager).setState(VpnTunnelState.DOWN, null)
            }

            _uiState.update {
                // A null expiry becomes -1, which selects the pay tariff label. For example, 90000
                // seconds gives a daysLeft of 1 + 1 = 2. Exactly 86400 seconds takes the last day
                // branch instead.
                val secondsLeft = accountInfoModel.secondsUntilExpiration(Instant.now()) ?: -1L
                val daysLeft = (secondsLeft / 86400).toInt() + 1

                val subLabel = if (secondsLeft > 86400) {
                    // The plural resource id is resolved against the base context's resources, and
                    // the text is read from the cached locale context.
                    val resources = localizationContextUtils.getCachedLocaleContext().resources
                    val pluralsRes = localizationContextUtils.productStringResolver
                        .resolve(localizationContextUtils.context.resources, R.plurals.leftDaysLabel)
                    resources.getQuantityString(pluralsRes, daysLeft, daysLeft)
                } else if (secondsLeft >= 0) {
                    localizationContextUtils.getProductStringWithNewContext(R.string.subscription_last_day)
                } else {
                    localizationContextUtils.getProductStringWithNewContext(R.string.subscription_pay_tariff)
                }

                // Each status carries its own label resource.
                val acceptedSubLabel = localizationContextUtils.getProductStringWithNewContext(accountInfoModel.status.labelRes)

                (it as CommonMainState).copy(
                    isConnectButtonEnabled = accountInfoModel.status != Status.BLOCKED,
                    email = accountInfoModel.email,
                    leftDaysMessageText = subLabel,
                    statusLabel = acceptedSubLabel,
                    validToDate = accountInfoModel.paidUntil?.atZone(ZoneId.systemDefault())
                        ?.format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.getDefault())) ?: "",
                )
            }
        }

        // Reached after the state was refreshed or the deleted request was handled.
        return false
    }

    /**
     * Loads the VPN list and clamps the saved proxy index to it. For example, a saved index of 3
     * with two entries is reset to 0 and saved. With an empty list, lastIndex is -1, so any saved
     * index is reset to 0.
     */
    override suspend fun syncVpnListToggleIfSupported(state: CommonMainState): CommonMainState {
        val vpnProxiesList = useCase.getVpnList()

        var selectedProxyTypeIndex = useCase.repo.getSelectedProxyTypeIndex()

        if (selectedProxyTypeIndex > vpnProxiesList.lastIndex) {
            selectedProxyTypeIndex = 0

            useCase.repo.saveSelectedProxyType(selectedProxyTypeIndex)
        }

        return state.copy(
            segmentList = vpnProxiesList,
            selectedProxyTypeIndex = selectedProxyTypeIndex,
        )
    }

    /**
     * Returns whatever checkAccountInfo returns on the account path, and false on every other
     * path.
     */
    override suspend fun onStart(activity: SingleActivity): Boolean {
        // Static raw session: no subscription, the country picker and the VLESS toggle are disabled
        if (useCase.isStaticRawSession()) {
            _uiState.update {
                it.copy(isStaticRawMode = true)
                    .setCountrySelectorEnabled(false)
                    .setVlessProtocol(false)
            }
            return false
        }
        _uiState.update {
            syncVpnListToggleIfSupported(it)
        }
        // Re-resolve the protocol and sync the VLESS toggle with it
        _uiState.update {
            val state = it
            // The protocol is resolved again on every start, so the toggle follows the resolver
            // rather than the earlier state.
            val resolved = vpnProtocolResolver.resolve()
            state.setVlessProtocol(resolved == VpnProtocol.VLESS)
        }
        // When the paywall is disabled there is no purchase lookup, and the server account check
        // always runs.
        cashedGPaySubscription = if (productCapabilities.isPaywallEnabled()) {
            payDelegate.getActivePurchase(activity.billingClient)
        } else {
            null
        }

        // Only the account info path can make onStart return true.
        if (cashedGPaySubscription == null) {
            return checkAccountInfo()
        } else {
            activateGPaySubscription()
        }

        return false
    }

}
