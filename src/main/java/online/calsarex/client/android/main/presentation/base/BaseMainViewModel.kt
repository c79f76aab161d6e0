/*
 * Main-screen view model base that merges three tunnel-state flows into one connection state,
 * turns user actions into navigation or one-shot events, and runs connection attempts. The connect
 * button either brings every tunnel down or resets the AWG side and asks the protocol resolver
 * which path to take: the VLESS coordinator, or the awgUseCase sequence of start, connect and
 * probe. Connection errors become a DOWN state plus a toast, a key-rebind screen or the
 * deleted-request screen. Each generic failure also starts a background network check that may
 * show a whitelist warning. Subclasses supply the initial state, start logic and the way the
 * warning is shown.
 */
package online.calsarex.client.android.main.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import awg.network.ApiException.KeyLimitExceeded
import awg.network.ApiException.RequestDeleted
import awg.share.product.config.ProductCapabilitiesImpl

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.appreview.navigation.AppReviewDestination
import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocol
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.AwgUseCase.AccountException
import online.calsarex.client.android.main.AwgUseCase.ConfigIsNullException
import online.calsarex.client.android.main.AwgUseCase.NetworkException
import online.calsarex.client.android.main.TunnelConnectionState
import online.calsarex.client.android.main.domain.LocalAccess
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.SessionClearResult
import online.calsarex.client.android.main.domain.WhitelistPopupUseCase
import online.calsarex.client.android.main.navigation.ExitDialogDestination
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.NavigateBack
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.payment.navigation.PaymentDestination
import online.calsarex.client.android.profile.navigation.ProfileDestination
import online.calsarex.client.android.requestdeleted.navigation.RequestDeletedDestination
import online.calsarex.client.android.support.domain.SupportEntryPointUseCase
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.tunnel.VlessConnectionResult

import st.uboo.android.client.R

import vpn.base.navigation.VpnnDestinations
import vpn.core.ContextUtils
import vpn.core.FirebaseLogger
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import vpn.demo.presentation.updateEvent
import vpn.network.verifier.NetworkVerifierResult
import vpn.network.verifier.NetworkVerifierUseCase

abstract class BaseMainViewModel<S : BaseMainState>(
    navigator: RouteNavigator,
    val useCase: MainUseCase,
    val guestRoleUseCase: GuestRoleUseCase,
    val tunnelManager: VpnTunnelManager,
    val ctxUtils: ContextUtils,
    val productCapabilities: ProductCapabilitiesImpl,
    val remoteConfig: RemoteConfigRepository,
    private val vlessConnection: VlessConnectionCoordinator,
    val vpnProtocolResolver: VpnProtocolResolver,
    val awgUseCase: AwgUseCase,
    val appReviewUseCase: online.calsarex.client.android.appreview.domain.AppReviewUseCase,
    val supportEntryPointUseCase: SupportEntryPointUseCase,
    val deletedRequestPolicy: DeletedRequestPolicy,
    private val networkVerifierUseCase: NetworkVerifierUseCase,
    private val whitelistPopupUseCase: WhitelistPopupUseCase,
) : ViewModel() {

    /**
     * Every navigation in this class goes through this subclass-provided navigator.
     */
    abstract val routeNavigator: RouteNavigator
    /**
     * When non-null, connectResolvedProtocol passes LocalAccess.OVERRIDE_SERVER instead of
     * RESPECT_SERVER.
     */
    var cashedGPaySubscription: Purchase? = null

    /**
     * Holds the running network check so a new check, or OnStop, cancels the previous one.
     */
    private var networkVerificationJob: Job? = null

    protected val _uiState = MutableStateFlow(initialState())
    val uiState: StateFlow<S> = _uiState.asStateFlow()

    /**
     * One-shot events with no replay, so an event emitted while nothing collects is not delivered
     * later.
     */
    protected val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    protected abstract fun initialState(): S

    /**
     * Runs on Dispatchers.IO from the OnStart action, and the returned Boolean is ignored there.
     */
    abstract suspend fun onStart(activity: SingleActivity): Boolean
    protected abstract val isWhitelistWarningVisible: Boolean

    /**
     * Called only with a trimmed, non-blank URL, and only when isWhitelistWarningVisible was
     * false.
     */
    protected abstract fun showWhitelistWarning(url: String)

    init {
        viewModelScope.launch {
            // combine emits only after all three flows have a value, then again on any change to
            // any of them.
            combine(
                tunnelManager.tunnelState,
                awgUseCase.connectionState,
                vlessConnection.vlessBackend.tunnelState,
            ) { t, a, v -> Triple(t, a, v) }
                .collect { triple ->
                    val (_, amneziaConnectionState, vlessState) = triple
                    // Order matters: VLESS UP wins, then AWG CONNECTING gives TOGGLE, and AWG
                    // counts as UP only if the tunnel manager is UP too. For example, VLESS DOWN,
                    // AWG CONNECTED and manager DOWN yields DOWN.
                    val connectionState = when {
                        vlessState == VpnTunnelState.UP -> ConnectionState.UP
                        amneziaConnectionState == TunnelConnectionState.CONNECTING -> ConnectionState.TOGGLE
                        amneziaConnectionState == TunnelConnectionState.CONNECTED && triple.first == VpnTunnelState.UP -> ConnectionState.UP
                        else -> ConnectionState.DOWN
                    }

                    _uiState.update {
                        // Relies on setConnectionState returning the same concrete state type S;
                        // the cast is unchecked.
                        it.setConnectionState(connectionState) as S
                    }
                }
        }

        viewModelScope.launch {
            // Every emission opens the review screen; after an error is logged, the flow ends and
            // no more reviews are shown.
            appReviewUseCase.observeReviewsToShow()
                .catch { e ->
                    FirebaseLogger.log(
                        e,
                        mapOf("action" to "navigate_to_review"),
                        "ReviewFlowManager.launchReviewFlow",
                    )
                }
                .collect {
                    routeNavigator.navigateToRoute(AppReviewDestination)
                }
        }
    }

    open fun onAction(action: MainAction) {
        when (action) {
            is MainAction.OnStop -> {
                // Stops a pending network check so no whitelist warning appears after the screen
                // stops.
                networkVerificationJob?.cancel()
                networkVerificationJob = null
            }

            is MainAction.OnStart -> viewModelScope.launch(Dispatchers.IO) {
                onStart(action.activity)
            }

            is MainAction.OnConnectButtonClick ->
                onConnectButtonClick()

            is MainAction.NavigateToProfile -> navigateTo(ProfileDestination)

            is MainAction.LogOut -> {
                // All three tunnels are brought down before the session is cleared.
                viewModelScope.launch {
                    tunnelManager.setState(VpnTunnelState.DOWN)
                    awgUseCase.setTunnelStateDown()
                    vlessConnection.disconnect()
                    val result = useCase.clearCurrentSession()

                    // The result decides between going to login and asking the activity to restart
                    // the process.
                    when (result) {
                        SessionClearResult.NavigateToLogin ->
                            routeNavigator.navigateToRoute(LoginGraph)

                        SessionClearResult.RequiresRestart ->
                            _events.emit(Event.RestartProcess)
                    }
                }
            }

            is MainAction.ShowExitDialog ->
                navigateTo(ExitDialogDestination)

            is MainAction.CloseExitDialog ->
                navigateTo(NavigateBack)

            is MainAction.NavigateToPayment -> {
                // Does nothing when the paywall is disabled.
                if (productCapabilities.isPaywallEnabled()) {
                    navigateTo(PaymentDestination)
                }
            }

            is MainAction.OpenTgChannel -> {
                // On TV the channel opens as an in-app destination named by remote config;
                // elsewhere the activity handles the event.
                if (ctxUtils.isTv()) {
                    routeNavigator.navigateToRoute(
                        TgChannelDestination(
                            channel = remoteConfig.getTgChannel(),
                        ),
                    )
                } else {
                    viewModelScope.launch { _events.updateEvent(Event.OpenTgChannel) }
                }
            }

            is MainAction.OpenKeyBot -> {
                // Same split as the channel: TV gets an in-app bot destination with an empty
                // payload, other devices get an event.
                if (ctxUtils.isTv()) {
                    routeNavigator.navigateToRoute(
                        TgBotDestination(
                            bot = remoteConfig.getTgBot(),
                            payload = "",
                        ),
                    )
                } else {
                    viewModelScope.launch { _events.updateEvent(Event.OpenKeyBot) }
                }
            }
            // The brand view models handle the rest
            else -> Unit
        }
    }

    /**
     * code defaults to CountryVO.DEFAULT.code and reaches connect as its uuid argument.
     */
    protected open fun onConnectButtonClick(code: String = CountryVO.DEFAULT.code) {
        viewModelScope.launch(Dispatchers.IO) {
            when {
                // A tap while the tunnel manager or the VLESS backend is UP means disconnect. The
                // state shows TOGGLE until the combined observer sees every tunnel go down.
                tunnelManager.tunnelState.value == VpnTunnelState.UP ||
                    vlessConnection.vlessBackend.tunnelState.value == VpnTunnelState.UP -> {
                    _uiState.update { it.setConnectionState(ConnectionState.TOGGLE) as S }
                    tunnelManager.setState(VpnTunnelState.DOWN)
                    awgUseCase.setTunnelStateDown()
                    vlessConnection.disconnect()
                }
                else -> {
                    // Otherwise the AWG side is reset to DOWN first, so every new attempt starts
                    // from a down tunnel.
                    tunnelManager.setState(VpnTunnelState.DOWN)
                    awgUseCase.setTunnelStateDown()
                    connectResolvedProtocol(code)
                }
            }
        }
    }

    private suspend fun connectResolvedProtocol(code: String) {
        // VLESS skips the access decision entirely and returns early.
        if (vpnProtocolResolver.resolve() == VpnProtocol.VLESS) {
            connectVless()
            return
        }
        // A cached Google Play subscription lets the client override the server's access decision
        val access = if (cashedGPaySubscription != null) LocalAccess.OVERRIDE_SERVER else LocalAccess.RESPECT_SERVER
        // Launched separately, so this function returns before the AWG attempt finishes.
        viewModelScope.launch(Dispatchers.IO) {
            connect(access, code)
        }
    }

    /**
     * The subclass hook may adjust the state first; the default returns it unchanged. The state is
     * then set to TOGGLE for the attempt.
     */
    protected suspend fun connect(vpnn: LocalAccess, uuid: String) {
        _uiState.update { state ->
            syncVpnListToggleIfSupported(state).setConnectionState(ConnectionState.TOGGLE) as S
        }
        // The three steps run in order, and an exception from any one skips the rest. Exception
        // types not caught below propagate to the caller.
        try {
            awgUseCase.startService()
            awgUseCase.connectAwgTunnel(vpnn, uuid)
            awgUseCase.probeTunnel()
        } catch (e: ConfigIsNullException) {
            // A missing config still triggers the network check, then shows the invalid-config
            // toast instead of the generic one.
            verifyNetwork()
            _uiState.update { it.setConnectionState(ConnectionState.DOWN) as S }
            _events.updateEvent(Event.Toast(R.string.error_invalid_vpn_config))
        } catch (e: AccountException) {
            val exception = e.exception
            // A deleted request gets its own handling only when the policy allows; otherwise it falls
            // through to the generic failure path.
            if (exception is RequestDeleted && deletedRequestPolicy.isDeletedError()) {
                onRequestDeleted()
            } else if (exception !is KeyLimitExceeded) {
                onConnectVpnFailure()
            } else {
                // Key limit is not a connection failure: the user is sent to rebinding, and the state
                // is reset here.
                routeNavigator.navigateToRoute(KeyRebindGraph)
                _uiState.update { it.setConnectionState(ConnectionState.DOWN) as S }
            }
        } catch (e: NetworkException) {
            // A network error is treated as a generic connection failure.
            onConnectVpnFailure()
        }
    }

    private suspend fun connectVless() {
        _uiState.update { it.setConnectionState(ConnectionState.TOGGLE) as S }
        // Connected changes nothing here, because the combined observer sets UP once the VLESS
        // backend reports UP.
        when (vlessConnection.connect()) {
            VlessConnectionResult.Connected -> Unit
            // An expired subscription resets the state and opens payment only when the paywall is
            // enabled.
            VlessConnectionResult.SubscriptionExpired -> {
                _uiState.update { it.setConnectionState(ConnectionState.DOWN) as S }
                if (productCapabilities.isPaywallEnabled()) {
                    navigateTo(PaymentDestination)
                }
            }
            VlessConnectionResult.Failed -> onConnectVpnFailure()
        }
    }

    /**
     * Extension point for subclasses; the base returns the state untouched.
     */
    protected open suspend fun syncVpnListToggleIfSupported(state: S): S = state

    /**
     * Navigation is launched, so this returns before the route change happens.
     */
    protected fun navigateTo(destinations: VpnnDestinations) {
        viewModelScope.launch { routeNavigator.navigateToRoute(destinations) }
    }

    protected fun navigateToSupport() {
        viewModelScope.launch {
            routeNavigator.navigateToRoute(
                supportEntryPointUseCase.destination() as VpnnDestinations,
            )
        }
    }

    /**
     * verifyNetwork only launches the check; the DOWN state and toast follow immediately without
     * waiting for it.
     */
    private suspend fun onConnectVpnFailure() {
        verifyNetwork()
        _uiState.update { it.setConnectionState(ConnectionState.DOWN) as S }
        _events.updateEvent(Event.Toast(messageRes = R.string.error_vpn_connection_failed))
    }

    /**
     * The state goes DOWN at once. The tunnel manager and VLESS backend are set DOWN in a launched
     * coroutine, and the deleted-request screen is opened.
     */
    protected fun onRequestDeleted() {
        _uiState.update { it.setConnectionState(ConnectionState.DOWN) as S }
        viewModelScope.launch {
            tunnelManager.setState(VpnTunnelState.DOWN)
            vlessConnection.vlessBackend.setState(VpnTunnelState.DOWN)
        }
        navigateTo(RequestDeletedDestination)
    }

    private fun verifyNetwork() {
        // Cancelling first means only the newest check can show a warning.
        networkVerificationJob?.cancel()
        networkVerificationJob = viewModelScope.launch(Dispatchers.IO) {
            val result = networkVerifierUseCase.verify()
            showWhitelistWarningIfNeeded(result)
        }
    }

    private suspend fun showWhitelistWarningIfNeeded(result: NetworkVerifierResult?) {
        // Only the four whitelist results count as whitelisted; every other result and null do
        // not.
        val isInWhitelist = when (result) {
            NetworkVerifierResult.WhitelistInternetAvailable,
            NetworkVerifierResult.WhitelistBackendUnavailable,
            NetworkVerifierResult.WhitelistStorageUnavailable,
            NetworkVerifierResult.WhitelistDegraded -> true

            NetworkVerifierResult.RegularInternetAvailable,
            NetworkVerifierResult.VpnnBackendUnavailable,
            NetworkVerifierResult.InternetUnavailable,
            null -> false
        }

        // Stops if the network is not whitelisted, the warning is already visible, or remote
        // config disables the alert.
        if (!isInWhitelist ||
            isWhitelistWarningVisible ||
            !whitelistPopupUseCase.remoteConfig.isWhitelistAlertEnabled
        ) return

        val alertUrl = whitelistPopupUseCase.remoteConfig.whitelistAlertUrl.trim()
        // A URL that is empty or only whitespace after trimming shows nothing.
        if (alertUrl.isBlank()) return

        // The show time is stored only when couldShow allowed the warning and it was shown.
        if (whitelistPopupUseCase.couldShow()) {
            showWhitelistWarning(alertUrl)
            whitelistPopupUseCase.dataStore.setWhitelistPopupShownTime(
                System.currentTimeMillis()
            )
        }
    }
}
