package online.calsarex.client.android.changeserver.presentation

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import online.calsarex.client.android.changeserver.domain.UseCase
import online.calsarex.client.android.main.MainState
import online.calsarex.client.android.navigation.Navigator
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.tunnel.TunnelManager

import st.uboo.android.client.R

class ViewModel(
    private val routeNavigator: Navigator,
    private val useCase: UseCase,
    private val tunnelManager: TunnelManager,
) : androidx.lifecycle.ViewModel() {
    private val _uiState = MutableStateFlow(
        UiState(
            title = R.string.change_server_title,
            description = R.string.change_server_description,
            icon = R.drawable.rocket_2png,
            isError = false,
            isRunning = false,
            isInitial = true,
        )
    )
    val uiState = _uiState.asStateFlow()

    fun clearServerIp() {
        viewModelScope.launch {
            useCase.clearServerIp()
        }
    }

    fun changeServer() {
        viewModelScope.launch {
            // The tunnel is set down before the server change starts, and it stays down if the
            // change returns an error or fails.
            tunnelManager.setState(MainState.TunnelState.DOWN, null)
            // Clearing isInitial marks that an attempt has started; isRunning stays true after an
            // error, since toError is left to reset it.
            _uiState.update{
                it.copy(isRunning = true, isInitial = false)
            }
            // Both onError and onFailure lead to the same error state; only success navigates back
            // to main.
            useCase.changeServer()
                .onSuccess { routeNavigator.navigateBack { goToMain() } }
                .onError { _uiState.update { it.toError() } }
                .onFailure { _uiState.update { it.toError() } }
        }
    }
}
