/*
 * Turns the screen's button actions into work: rebinding the key through the use case, or clearing
 * the session and leaving for login. UI state and one-off events are held in two StateFlows that
 * the screen collects. A rebind raises isLoading, waits for the use case's Result, then maps it to
 * a toast, a navigation command or both, and lowers isLoading again. Each action runs in its own
 * coroutine in viewModelScope.
 */
package online.calsarex.client.android.keyrebind.presentation.vpneko

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import awg.network.ApiException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.keyrebind.domain.UseCase
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.navigation.RebindNavCommand
import online.calsarex.client.android.main.domain.SessionClearResult
import online.calsarex.client.android.navigation.NavCommand

import st.uboo.android.client.R

import vpn.core.tunnel.VpnTunnelManager
import vpn.demo.presentation.updateEvent

class VPNekoKeyRebindVM(
    private val useCase: UseCase,
    val routeNavigator: KeyRebindNavigator,
    private val tunnelManager: VpnTunnelManager,
) : ViewModel() {

    /**
     * The state starts with no version label and loading off, and init fills in the version right
     * away.
     */
    private val _uiState = MutableStateFlow(VPNekoKeyRebindScreenState(appVersion = "", isLoading = false))
    val uiState = _uiState.asStateFlow()

    /**
     * A StateFlow holds only the latest event and drops a new value that equals the current one,
     * so the screen reacts to changes in this value.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    /**
     * The version label is set once, at construction, and nothing else changes it.
     */
    init {
        _uiState.update {
            it.copy(
                appVersion = "v1.10.0.116"
            )
        }
    }

    /**
     * The session is cleared before navigating so the login screen starts without it; if clearing
     * throws, navigation does not happen.
     * Where another product was active, the process restarts instead (MainUseCase.clearCurrentSession).
     */
    private suspend fun changeAccount() {
        if (useCase.mainUseCase.clearCurrentSession() == SessionClearResult.RequiresRestart) {
            // On MutableStateFlow, emit just sets the value and never suspends. The screen turns
            // this event into SingleActivity.restartProcess.
            _events.emit(Event.RestartProcess)
        } else {
            routeNavigator.sendNavigationCommand(RebindNavCommand.NavigateToLogin)
        }
    }

    private suspend fun rebindKey() {
        // The loading flag goes up before the request and comes down after the result is handled,
        // and the rebind button's enabled state follows it.
        _uiState.update {
            it.copy(
                isLoading = true,
            )
        }
        val result = useCase.rebindKey()
        // On success, the toast is set before navigating to the main screen.
        result.fold(onSuccess = {
            _events.updateEvent(Event.Toast(R.string.key_rebind_success))
            routeNavigator.sendNavigationCommand(RebindNavCommand.NavToMain)
        }, onFailure = { e ->
            when (e) {
                is ApiException.AppUpdateRequired -> {
                    // when takes the first branch that matches, so this case is checked before the
                    // general ApiException branch. A null payload becomes an empty link.
                    routeNavigator.sendNavigationCommand(command = NavCommand.AppUpdate(updateLink = e.payload.orEmpty()))
                }
                is ApiException -> {
                    // Other API errors and non-API failures show different messages.
                    _events.updateEvent(Event.Toast(R.string.key_rebind_error))
                }
                else -> {
                    _events.updateEvent(Event.Toast(R.string.key_rebind_fail))
                }
            }
        })
        // Loading is cleared after every outcome, including after a navigation command has been
        // sent.
        _uiState.update {
            it.copy(
                isLoading = false,
            )
        }
    }

    fun onAction(action: VPNekoKeyRebindEvent) {
        // Each action is launched on its own and does not wait for earlier ones. It is cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            when (action) {
                VPNekoKeyRebindEvent.RebindKey -> rebindKey()
                VPNekoKeyRebindEvent.ChangeAccount -> changeAccount()
            }
        }
    }
}
