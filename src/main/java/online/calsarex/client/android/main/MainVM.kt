/*
 * Drives the main screen: it builds one MainState flow from account data, the selected VPN type
 * and tunnel state, and a one-shot event flow, and turns user actions into navigation, persistence
 * and tunnel changes. Tunnel state comes in from TunnelManager and is shown through the UI state.
 * Account checks go through MainUseCase before any connect. Work that may block runs on
 * Dispatchers.IO, and every state change goes through _uiState.update.
 */
package online.calsarex.client.android.main

import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import online.calsarex.client.android.changeserver.domain.UseCase
import online.calsarex.client.android.changeserver.navigation.ChangeServerDestination
import online.calsarex.client.android.core.FeatureFlagsManager
import online.calsarex.client.android.core.LoginInfo
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.NavigateBack
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.navigation.SupportBotDestination
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.payment.navigation.PaymentDestination
import online.calsarex.client.android.support.PeerAddress
import online.calsarex.client.android.tunnel.ConnectionService
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.util.ContextUtils
import org.amnezia.awg.config.Attribute

class MainVM(
    private val routeNavigator: RouteNavigator,
    private val useCase: MainUseCase,
    private val changeServerUseCase: UseCase,
    private val tunnelManager: TunnelManager,
    private val ctxUtils: ContextUtils,
    private val featureFlagsManager: FeatureFlagsManager,
    remoteConfigRepository: RemoteConfigRepository
) : ViewModel() {
    /**
     * Starts in the loading state with the tunnel down and no VPN types; the init block and
     * OnStart fill in the real values.
     */
    private val _uiState = MutableStateFlow(
        MainState(
            email = "",
            buttonText = "",
            loading = true,
            tunnelState = MainState.TunnelState.DOWN,
            vpnTypes = emptyList(),
            proxyingTypeIndex = 0,
            leftDays = "",
            statusText = "",
            showChangeServer = false,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Holds one-off UI events; each emitter sets it back to Event.None after a delay, because a
     * StateFlow drops a value equal to its current one, so the same event could not fire twice in
     * a row without this reset.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    /**
     * The remote value is in seconds and is scaled to milliseconds for withTimeoutOrNull, so a
     * config of 5 gives a 5000 ms limit on the change-server check.
     */
    private val checkTimeout = remoteConfigRepository.remoteConfig.getValue(
        "check_change_server_timeout_sec"
    ).asLong() * 1000

    /**
     * Two separate coroutines: the second collects forever, so putting the sync in the same
     * coroutine after it would never run.
     */
    init {
        viewModelScope.launch {
            syncVpnListToggle()
        }
        viewModelScope.launch {
            // The button label follows TunnelManager's state, so the label also updates when the
            // tunnel changes outside this ViewModel.
            tunnelManager.tunnelState.collect { state ->
                val text = when (state) {
                    MainState.TunnelState.DOWN -> "ПОДКЛЮЧИТЬ"
                    MainState.TunnelState.UP -> "ОТКЛЮЧИТЬ"
                    MainState.TunnelState.TOGGLE -> "ПОДОЖДИТЕ..."
                }
                _uiState.update { it.copy(tunnelState = state, buttonText = text) }
            }
        }
    }

    fun onAction(action: MainAction) {
        when (action) {
            MainAction.OnStart -> {
                viewModelScope.launch(Dispatchers.IO) {
                    syncVpnListToggle()
                    var status: String
                    var check: NetworkResult<LoginInfo>
                    // The account refresh sets the status label, days left and email, or sends the
                    // user to key rebinding or an app update screen.
                    check = useCase.updateAccountInfo()
                    when (check) {
                        is NetworkResult.Success -> {
                            status = when (check.data.simplifiedStatus) {
                                "paid" -> "ОПЛАЧЕНО"
                                "trial" -> "ПРОБНЫЙ"
                                "new" -> "НЕ ОПЛАЧЕН"
                                "blocked" -> "ЗАБЛОКИРОВАНО"
                                // A null status and any unknown status both get the same fallback
                                // label.
                                null -> "ВОЛШЕБНЫЙ"
                                else -> "ВОЛШЕБНЫЙ"
                            }
                            // paidUntil is compared in epoch seconds. For example, with a
                            // remaining secDiff of 90000, toDays gives 1, and the +1 shows 2 days
                            // left. A value from 0 to 86400 shows the last-day text, and a
                            // negative value shows the pay prompt.
                            val secDiff = check.data.paidUntil - System.currentTimeMillis() / 1000
                            val leftDays = if (secDiff > 3600 * 24) {
                                "Осталось дней: ${
                                    TimeUnit.SECONDS.toDays(secDiff).toInt() + 1
                                }"
                            } else if (secDiff >= 0) {
                                "Последний день"
                            } else {
                                "Оплатите тариф"
                            }
                            val email = check.data.user?.email ?: ""
                            val isBlocked = check.data.simplifiedStatus == "blocked"
                            // Only a blocked account clears the loading flag here, and it also
                            // forces the tunnel down.
                            if (isBlocked) {
                                _uiState.update {
                                    it.copy(
                                        email = email,
                                        statusText = status,
                                        leftDays = leftDays,
                                        loading = false
                                    )
                                }
                                tunnelManager.setState(MainState.TunnelState.DOWN, null)
                            } else {
                                _uiState.update {
                                    it.copy(
                                        email = email,
                                        statusText = status,
                                        leftDays = leftDays,
                                        loading = true
                                    )
                                }
                            }
                        }

                        is NetworkResult.Error -> {
                            when (check.reason) {
                                ErrorReason.KEY_LIMIT_EXCEEDED -> {
                                    routeNavigator.navigateToRoute(KeyRebindGraph)
                                }

                                ErrorReason.APP_UPDATE_REQUIRED -> {
                                    routeNavigator.navigateToRoute(
                                        AppUpdateDestination(
                                            check.message!!
                                        )
                                    )
                                }

                                else -> {}
                            }
                        }

                        else -> {}
                    }
                }
            }

            is MainAction.SelectType -> {
                // The choice is saved as a string, and the running tunnel is brought down so that
                // the next connect uses the new type.
                viewModelScope.launch(Dispatchers.IO) {
                    useCase.repo.saveProxyingType(action.index.toString())
                    tunnelManager.setState(MainState.TunnelState.DOWN, null)
                    _uiState.update { it.copy(proxyingTypeIndex = action.index) }
                }
            }

            MainAction.ShowExitDialog -> {
                viewModelScope.launch {
                    routeNavigator.navigateToRoute(ExitDialogDestination)
                }
            }

            MainAction.OpenSupportBot -> viewModelScope.launch {
                openSupportDialog()
            }

            MainAction.OpenKeyBot -> {
                // On TV the bot opens as an in-app route. Elsewhere an event asks the UI layer to
                // handle it, then the event is cleared after one second.
                if (ctxUtils.isTv()) {
                    routeNavigator.navigateToRoute(
                        TgBotDestination(useCase.remoteConfig.tgBot, "")
                    )
                } else {
                    viewModelScope.launch {
                        _events.emit(Event.OpenKeyBot)
                        delay(1000)
                        _events.emit(Event.None)
                    }
                }
            }

            is MainAction.OpenTgChannel -> {
                if (ctxUtils.isTv()) {
                    routeNavigator.navigateToRoute(
                        TgChannelDestination(useCase.remoteConfig.tgChannel)
                    )
                } else {
                    // This is the same emit-then-reset pattern as OpenKeyBot, but the event stays
                    // up for two seconds.
                    viewModelScope.launch {
                        _events.emit(Event.OpenTgChannel)
                        delay(2000)
                        _events.emit(Event.None)
                    }
                }
            }

            MainAction.CloseExitDialog -> {
                routeNavigator.navigateToRoute(NavigateBack)
            }

            is MainAction.LogOut -> {
                // The tunnel is stopped before the login data is cleared and the app goes to the
                // login graph.
                viewModelScope.launch {
                    tunnelManager.setState(MainState.TunnelState.DOWN, null)
                    useCase.repo.clearLoginData()
                    routeNavigator.navigateToRoute(LoginGraph)
                }
            }

            is MainAction.NavToPayment -> {
                viewModelScope.launch {
                    routeNavigator.navigateToRoute(PaymentDestination)
                }
            }

            is MainAction.Connect -> {
                viewModelScope.launch(Dispatchers.IO) {
                    syncVpnListToggle()
                    // The UI shows TOGGLE at once, while the branch below is chosen by
                    // TunnelManager's own state. If the tunnel is not DOWN, the action
                    // disconnects.
                    _uiState.update { it.copy(tunnelState = MainState.TunnelState.TOGGLE) }
                    if (tunnelManager.tunnelState.value == MainState.TunnelState.DOWN) {
                        val check = useCase.updateAccountInfo()
                        // A failed check or a blocked account aborts the connect. A key-limit
                        // error goes to rebinding with no toast, and every other failure shows a
                        // toast.
                        if (check !is NetworkResult.Success || check.data.simplifiedStatus == "blocked") {
                            if (check is NetworkResult.Error && check.reason == ErrorReason.KEY_LIMIT_EXCEEDED) {
                                routeNavigator.navigateToRoute(KeyRebindGraph)
                                _uiState.update { it.connectingError() }
                                return@launch
                            }
                            _uiState.update { it.connectingError() }
                            _events.emit(Event.Toast("Не получилось включить VPN"))
                            delay(1000)
                            _events.emit(Event.None)
                            return@launch
                        }
                        // A null config means no usable connection settings, so the connect stops
                        // here with an error toast.
                        val config = useCase.updateConnectionConfig()
                        if (config == null) {
                            _uiState.update { it.connectingError() }
                            _events.emit(Event.Toast("Неверная конфигурация VPN"))
                            delay(1000)
                            _events.emit(Event.None)
                            return@launch
                        }
                        val context = ctxUtils.ctx
                        val intent = Intent(context, ConnectionService::class.java)
                        // Android O and newer need startForegroundService to start a service from
                        // the background, and that service must then call startForeground.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(context, intent)
                        } else {
                            context.startService(intent)
                        }
                        // This text puts the interface section and each peer in awg-quick form.
                        // Optional peer fields are written only when present, and keys are written
                        // as Base64.
                        val awg = buildString {
                            append("[Interface]\n")
                            append(config.`interface`.toAwgQuickString())
                            config.peers.forEach { peer ->
                                append("\n[Peer]\n")
                                append(buildString {
                                    val allowedIPs = peer.allowedIps
                                    if (!allowedIPs.isEmpty())
                                        append("AllowedIPs = ")
                                        .append(Attribute.join(allowedIPs)).append('\n')
                                    peer.endpoint.ifPresent { append("Endpoint = ").append(it).append('\n') }
                                    peer.persistentKeepalive.ifPresent { append("PersistentKeepAlive = ").append(it).append('\n') }
                                    peer.preSharedKey.ifPresent { append("PresharedKey = ").append(it.toBase64())
                                        .append('\n') }
                                    append("PublicKey = ").append(peer.publicKey.toBase64()).append('\n')
                                })
                            }
                        }
                        val awgAddress = Regex("""Address\s*=\s*([\d.]+)""")
                            .find(awg)
                            ?.groupValues
                            ?.get(1)

                        val endpoint = Regex("""Endpoint\s*=\s*([\d.:]+)""")
                            .find(awg)
                            ?.groupValues
                            ?.get(1)

                        useCase.repo.savePeerAddress(
                            PeerAddress(
                                awgAddress = awgAddress,
                                awgEndpoint = endpoint
                            )
                        )
                        // The peer address is saved before the tunnel is raised with the fetched
                        // config.
                        tunnelManager.setState(MainState.TunnelState.UP, config)
                    } else {
                        tunnelManager.setState(MainState.TunnelState.DOWN, null)
                    }
                }
            }
        }
    }

    /**
     * This chooses between the change-server screen and the support bot. It defaults to the
     * support bot when the feature flag is off, the request fails, or the timeout hits.
     */
    private suspend fun openSupportDialog() {
        var showDialog = false
        if (featureFlagsManager.config.getBoolean("is_change_server_enabled")) {
            // showChangeServer is true only while the availability request is in flight, so the UI
            // can show progress.
            _uiState.update { it.copy(showChangeServer = true) }
            // If the time runs out, the block is cancelled and showDialog stays false.
            withTimeoutOrNull(checkTimeout) {
                val result = changeServerUseCase.changeServerRequest()
                if (result is NetworkResult.Success) {
                    showDialog = result.data.isAvailable
                }
            }
            _uiState.update { it.copy(showChangeServer = false) }
        }
        if (showDialog) {
            routeNavigator.navigateToRoute(ChangeServerDestination)
        } else {
            routeNavigator.navigateToRoute(SupportBotDestination)
        }
    }

    /**
     * Keeps the stored type index inside the remote VPN list before the UI uses it.
     */
    private suspend fun syncVpnListToggle() {
        val vpnList = useCase.remoteConfig.vpnList
        var currentIndex = useCase.repo.getSelectedTypeIndex()
        // An index past the end is reset to 0 and saved, so a list of 2 with a stored index of 3
        // becomes 0. An empty list also resets to 0, since 0 > -1.
        if (currentIndex > vpnList.size - 1) {
            currentIndex = 0
            useCase.repo.saveProxyingType("0")
        }
        _uiState.update { it.copy(vpnTypes = vpnList, proxyingTypeIndex = currentIndex) }
    }
}
