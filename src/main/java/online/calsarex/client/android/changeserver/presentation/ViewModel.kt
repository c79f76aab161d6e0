/*
 * Drives the change-server screen by exposing a read-only UiState flow and running its work in
 * viewModelScope. A server change first sets the tunnel DOWN and shows progress. It then navigates
 * back to main on success, or switches to the error state on error or failure.
 */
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
    /**
     * Starts idle, with no error, no progress and the change enabled.
     */
    private val _uiState = MutableStateFlow(
        // title, description, icon, isError, isProgress, isChangeEnabled
        UiState(
            R.string.change_server_title,
            R.string.change_server_description,
            R.drawable.rocket_2png,
            false,
            false,
            true,
        )
    )
    /**
     * Collectors get a read-only view; only this class writes through _uiState.
     */
    val uiState = _uiState.asStateFlow()

    fun clearServerIp() {
        viewModelScope.launch {
            useCase.clearServerIp()
        }
    }

    fun changeServer() {
        viewModelScope.launch {
            // The tunnel is put in the DOWN state before the server change request starts.
            tunnelManager.setState(MainState.TunnelState.DOWN, null)
            // Progress shows and the change is disabled while the attempt runs; the error state
            // turns progress off and enables the change again.
            _uiState.update{
                // Keeps the current title, description, icon and error flag; only progress and
                // enablement change.
                UiState(it.title, it.description, it.icon, it.isError, true, false)
            }
            // Success navigates back with goToMain, while onError and onFailure both map to the
            // same error state.
            useCase.changeServer()
                .onSuccess { routeNavigator.navigateBack { goToMain() } }
                .onError { _uiState.update { UiState.`toError$1_4_2_55_uboostOld`() } }
                .onFailure { _uiState.update { UiState.`toError$1_4_2_55_uboostOld`() } }
        }
    }
}
