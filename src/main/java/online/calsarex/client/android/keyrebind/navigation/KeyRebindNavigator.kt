package online.calsarex.client.android.keyrebind.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import online.calsarex.client.android.navigation.NavCommand

/**
 * Shared by the key-rebind view models; the key-rebind graph performs its commands and resets it to
 * Idle.
 */
class KeyRebindNavigator {
    val _navCommandFlow = MutableStateFlow<NavCommand>(NavCommand.Idle)
    val navCommandFlow: StateFlow<NavCommand> = _navCommandFlow.asStateFlow()

    fun sendNavigationCommand(command: NavCommand) {
        _navCommandFlow.value = command
    }
}
