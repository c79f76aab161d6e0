/*
 * Holds support-screen state in a private MutableStateFlow and exposes it read-only through
 * uiState. At creation it launches a coroutine in viewModelScope that reads the device ID and then
 * writes the bot text, device ID and both addresses in one update.
 */
package online.calsarex.client.android.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.util.ContextUtils

class SupportViewModel(
    private val useCase: SupportUseCase,
    private val ctxUtils: ContextUtils,
) : ViewModel() {

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState("", "", null, null))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val deviceId = ctxUtils.getDeviceId()

            // Меняем состояние
            _uiState.update { state ->
                state.copy(
                    bot = "todo",
                    deviceId = deviceId,
                    clientIP = "todo",
                    serverIP = "todo",
                )
            }
        }
    }
}
