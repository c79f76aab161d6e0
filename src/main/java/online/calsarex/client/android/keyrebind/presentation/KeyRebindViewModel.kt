/*
 * Drives the key rebind screen. onAction maps each user action to navigation commands, coroutine
 * work or one-shot events. Visual state goes out through uiState, and one-shot signals go out
 * through events, both read by the screen. Rebind runs applyKeyRebind, which raises the loading
 * flag, calls the use case, picks a toast or a navigation target from the result, then lowers the
 * flag.
 */
package online.calsarex.client.android.keyrebind.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.network.ApiException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.keyrebind.domain.UseCase
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.keyrebind.navigation.RebindNavCommand
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.util.ContextUtils
import st.uboo.android.client.R

/**
 * Экран перепривязки ключа: открытие бота, перепривязка и закрытие приложения.
 */
class KeyRebindViewModel(
    val routeNavigator: KeyRebindNavigator,
    private val useCase: UseCase,
    private val ctxUtils: ContextUtils,
    private val repo: RemoteConfigRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState(false))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Events are kept as a state value. StateFlow drops an emission equal to its current value, so
     * an event must be replaced before an equal one can be delivered again.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events: StateFlow<Event> = _events.asStateFlow()

    fun onAction(action: KeyRebindAction) {
        when (action) {
            is KeyRebindAction.OpenKeyBot -> {
                // TV: бот открывается через навигацию; на мобиле — событием Event.OpenKeyBot для Activity.
                if (ctxUtils.isTv()) {
                    routeNavigator.sendNavigationCommand(NavCommand.OpenTgBot(repo.getTgBot(), ""))
                } else {
                    viewModelScope.launch {
                        _events.emit(Event.OpenKeyBot)
                        // The short pause lets the collector see OpenKeyBot before it is reset to
                        // None, so the next tap produces a fresh change.
                        delay(100)
                        _events.emit(Event.None)
                    }
                }
            }
            is KeyRebindAction.Rebind -> viewModelScope.launch { applyKeyRebind() }
            is KeyRebindAction.Close -> viewModelScope.launch {
                // Перед закрытием приложения сбрасываем текущую сессию.
                useCase.mainUseCase.clearCurrentSession()
                // Emitted only after clearCurrentSession returns, so the app closes with the
                // session already cleared.
                _events.emit(Event.CloseApp)
            }
        }
    }

    private suspend fun applyKeyRebind() {
        _uiState.value = UiState(true)
        // On success exceptionOrNull returns null; a failed Result carries the error that the
        // branches below choose from.
        val error = useCase.rebindKey().exceptionOrNull()
        when {
            error == null -> {
                _events.emit(Event.Toast(R.string.key_rebind_success))
                routeNavigator.sendNavigationCommand(RebindNavCommand.NavToMain)
            }
            // An update-required error sends the user to the update screen with its payload and
            // shows no toast.
            error is ApiException.AppUpdateRequired ->
                routeNavigator.sendNavigationCommand(NavCommand.AppUpdate(error.payload.orEmpty()))
            else -> _events.emit(Event.Toast(if (error is ApiException) R.string.key_rebind_error else R.string.key_rebind_fail))
        }
        // Reached after every branch of the when, so the loading state is cleared on success and
        // on each failure.
        _uiState.value = UiState(false)
    }
}
