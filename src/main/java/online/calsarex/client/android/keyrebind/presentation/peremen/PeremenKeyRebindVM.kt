/*
 * Handles the screen's actions in viewModelScope, either rebinding the key through UseCase or
 * clearing the session to switch accounts. Results reach the screen three ways: uiState carries
 * the loading flag and version, events carries toasts and restart requests, and routeNavigator
 * receives screen changes.
 */
package online.calsarex.client.android.keyrebind.presentation.peremen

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

class PeremenKeyRebindVM(
    private val useCase: UseCase,
    val routeNavigator: KeyRebindNavigator,
    private val tunnelManager: VpnTunnelManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PeremenKeyRebindScreenState("", false))
    val uiState = _uiState.asStateFlow()

    /**
     * Event.None stands for nothing pending. As a StateFlow, it hands the latest event to each new
     * collector.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()


    init {
        _uiState.update {
            it.copy(
                isLoading = false,
                appVersion = "v1.10.0.116"
            )
        }
    }

    /**
     * The session is cleared before navigating, so the login screen starts without one.
     * Where another product was active, the process restarts instead (MainUseCase.clearCurrentSession).
     */
    private suspend fun changeAccount() {
        // A RequiresRestart result is sent to the screen as Event.RestartProcess instead of
        // navigating to login.
        if (useCase.mainUseCase.clearCurrentSession() == SessionClearResult.RequiresRestart) {
            _events.emit(Event.RestartProcess)
        } else {
            routeNavigator.sendNavigationCommand(RebindNavCommand.NavigateToLogin)
        }
    }


    /**
     * isLoading stays true for the duration of the call, which disables the rebind button. On
     * success, a success toast is shown and the user is sent to main.
     */
    private suspend fun rebindKey() {
        _uiState.update {
            it.copy(isLoading = true)
        }
        useCase.rebindKey().fold(
            onSuccess = { response ->
                _events.updateEvent(Event.Toast(R.string.key_rebind_success))
                routeNavigator.sendNavigationCommand(RebindNavCommand.NavToMain)
            },
            onFailure = { throwable ->
                when (throwable) {
                    is ApiException.AppUpdateRequired -> {
                        routeNavigator.sendNavigationCommand(NavCommand.AppUpdate(throwable.payload.orEmpty()))
                    }

                    is ApiException -> {
                        _events.updateEvent(Event.Toast(R.string.key_rebind_error))
                    }

                    else -> {
                        _events.updateEvent(Event.Toast(R.string.key_rebind_fail))
                    }
                }
            }
        )
        // Runs after either fold branch, so the button is re-enabled however the result ended.
        _uiState.update {
            it.copy(isLoading = false)
        }
    }

    /**
     * Each action starts its own coroutine.
     */
    fun onAction(action: PeremenKeyRebindAction) {
        viewModelScope.launch {
            when (action) {
                PeremenKeyRebindAction.RebindKey -> rebindKey()
                PeremenKeyRebindAction.ChangeAccount -> changeAccount()
            }
        }
    }
}
