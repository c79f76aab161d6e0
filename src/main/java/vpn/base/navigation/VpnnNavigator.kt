package vpn.base.navigation

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared navigation channel: view models set a command, the graph's
 * [VpnnNavigationCommandHandler] performs it and resets the flow to Idle.
 */
class VpnnNavigator {
    val navCommandFlow = MutableStateFlow<VpnnNavigationCommand>(BaseNavigationCommand.Idle)
}
