/*
 * Turns user actions on the magic-code login screen into state changes, navigation commands and
 * events. onAction is the only entry point. Edits and the loading flag change the MagicCodeState
 * in uiState. Routes go through routeNavigator, and passing signals go through the events flow.
 * Login runs on the IO dispatcher through the use case, and each MagicLoginResult becomes a route,
 * a restart event, or an error message that also clears loading.
 */
package online.calsarex.client.android.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.util.ContextUtils
import st.uboo.android.client.R

class MagicViewModel(
    val routeNavigator: LoginNavigator,
    private val useCase: MagicUseCase,
    private val ctxUtils: ContextUtils
) : ViewModel() {

    private val _uiState = MutableStateFlow(MagicCodeState("", false, null))
    val uiState = _uiState.asStateFlow()

    /**
     * A StateFlow keeps only the latest event and ignores an emit equal to the current value, so
     * an event repeats only after a different value is emitted in between.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    fun onAction(action: MagicCodeAction) {
        when (action) {
            is MagicCodeAction.EditCode -> {
                _uiState.update {
                    // The code is stored trimmed, so " abc " becomes "abc"; NavToMain logs in with
                    // its own action.code, not with this stored value.
                    it.copy(code = action.code.trim())
                }
            }

            is MagicCodeAction.NavToMain -> {
                // Loading stays true until an error or RestartFailed clears it.
                _uiState.update {
                    it.copy(isLoading = true)
                }

                // MutableStateFlow updates and emits are thread-safe, so this IO coroutine can
                // change state and events directly.
                viewModelScope.launch(Dispatchers.IO) {
                    when (val result = useCase.loginWithMagicCode(action.code)) {
                        MagicLoginResult.NavigateToMain -> routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
                        MagicLoginResult.NavigateToRebind -> routeNavigator.sendNavigationCommand(NavCommand.KeyRebind)
                        MagicLoginResult.Restart -> _events.emit(Event.RestartProcess)
                        is MagicLoginResult.AppUpdate -> routeNavigator.sendNavigationCommand(NavCommand.AppUpdate(result.message))
                        MagicLoginResult.KeyDeleted -> routeNavigator.sendNavigationCommand(NavCommand.RequestDeleted)
                        // Both key failures show the same message and clear loading, so the user
                        // can correct the code and retry.
                        MagicLoginResult.InvalidKey,
                        MagicLoginResult.InvalidCredentials -> _uiState.update { it.copy(isLoading = false, errorMessageRes = R.string.error_invalid_code) }
                        MagicLoginResult.ServerError -> _uiState.update { it.copy(isLoading = false, errorMessageRes = R.string.error_occurred) }
                    }
                }
            }

            // Clears the loading flag that NavToMain left on and reports a generic error through a
            // toast event.
            MagicCodeAction.RestartFailed -> {
                _uiState.update {
                    it.copy(isLoading = false)
                }

                // This toast is not reset to None afterwards, so an identical toast emitted while
                // it is still current is dropped.
                viewModelScope.launch { _events.emit(Event.Toast(R.string.error_occurred)) }
            }

            MagicCodeAction.OpenKeyBot -> {
                // On TV the bot is opened by a navigation command with the remote-config bot value
                // and an empty second argument; elsewhere the screen reacts to Event.OpenKeyBot.
                if (ctxUtils.isTv()) {
                    routeNavigator.sendNavigationCommand(
                        NavCommand.OpenTgBot(useCase.remoteConfig.getTgBot(), "")
                    )
                } else {
                    viewModelScope.launch {
                        _events.emit(value = Event.OpenKeyBot)
                        // The 1000 ms pause keeps OpenKeyBot as the current value long enough for
                        // a collector to read it before the reset.
                        delay(1000L)
                        // Clear the event so it fires only once
                        _events.emit(value = Event.None)
                    }
                }
            }

            MagicCodeAction.OpenSupportFeature -> {
                routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            }

            MagicCodeAction.OpenTgChannel -> {
                // Uses the same TV split as OpenKeyBot, with the remote-config channel value.
                if (ctxUtils.isTv()) {
                    routeNavigator.sendNavigationCommand(
                        NavCommand.OpenTgChannel(useCase.remoteConfig.getTgChannel())
                    )
                } else {
                    viewModelScope.launch {
                        _events.emit(value = Event.OpenTgChannel)
                        delay(1000L)
                        // Clear the event so it fires only once
                        _events.emit(value = Event.None)
                    }
                }
            }
        }
    }
}
