/*
 * Base view model that owns a screen's UI state, short-lived visual events and buffered one-shot
 * effects, and forwards navigation commands to a shared navigator. State changes go through
 * updateUiState reducers, events are pulsed to a value and back to BaseEvent.None, and effects are
 * queued in a channel. The navigation delegate is resolved from the global Koin context when the
 * object is built, so Koin must be started before any subclass is created. Subclasses supply
 * onAction to turn screen actions into these calls.
 */
package vpn.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import vpn.base.navigation.VpnnNavigationCommand
import vpn.base.presentation.BaseEvent
import vpn.base.presentation.VpnnAction
import vpn.base.presentation.VpnnUiState
import vpn.core.navigation.NavigationFeatureDelegate

/**
 * NavigationViewModel - Базовый ViewModel для навигации в MVVM
 */
abstract class NavigationViewModel<E : Any, S : VpnnUiState>(initialState: S) : ViewModel() {
    // UI-состояние
    val uiState = MutableStateFlow(initialState)
    /**
     * Read-only view of uiState for the screen to collect.
     */
    val uiStateFlow: StateFlow<S> = uiState.asStateFlow()
    // Визуальные события
    val events = MutableStateFlow<Any>(BaseEvent.None)
    /**
     * A StateFlow skips a value equal to its current one, so the same event can only be seen again
     * after sendEvent resets it to None.
     */
    val eventFlow: StateFlow<Any> = events
        .asStateFlow()
    // Одноразовые эффекты
    val _effect = Channel<Any>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each queued effect to just one collector, once; BUFFERED lets sends wait
     * in the buffer when no one is collecting yet.
     */
    val effect: Flow<Any> = _effect.receiveAsFlow()

    // Делегат навигации
    val navigationDelegate: NavigationFeatureDelegate = GlobalContext.get().get()

    // Поток событий навигации
    val navigationFlow = navigationDelegate.navigationFlow


    /**
     * -------------------------
     * Отправка коменды навигации
     * -------------------------
     */
    fun sendNavigationCommand(command: VpnnNavigationCommand) {
        // Repeating the same command only re-emits if another value, such as the Idle set in
        // VpnnNavigationCommandHandler.handleCommand, was written in between.
        navigationDelegate.routeNavigator.navCommandFlow.value = command
    }

    /**
     * -----------------------------
     * ОТПРАВКА ВИЗУАЛЬНЫХ СОБЫТИЙ
     * -----------------------------
     */
    suspend fun sendEvent(event: E) {
        events.emit(event)
        // A collector that does not run within these 100 ms may observe only None.
        delay(100) //  Короткая задержка, чтобы сбросить в None
        events.emit(BaseEvent.None)
    }

    /**
     * Handles an action that the screen sends.
     */
    abstract fun onAction(action: VpnnAction)

    /**
     * Coroutines started here are cancelled when the ViewModel is cleared.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    /**
     * update retries the reducer if uiState changed concurrently, so a reducer may run more than
     * once and should only compute the new state.
     */
    fun updateUiState(reducer: S.() -> S) = uiState.update(reducer)
}
