package vpn.base.navigation

import androidx.navigation.NavHostController

/**
 * NavigationCommandHandler - Обрабатываем команду с учетом ограничений
 *
 * Обработка стандартной команды и назад из Compose
 */
abstract class VpnnNavigationCommandHandler(
    private val navController: NavHostController,
    private val navigator: VpnnNavigator,
) {

    /**
     * Resets the flow to Idle so that an equal command sent later still registers as a change.
     */
    open fun handleCommand(command: VpnnNavigationCommand) {
        navigator.navCommandFlow.value = BaseNavigationCommand.Idle
    }

   open fun handleBaseCommand(command: VpnnNavigationCommand) {
    when(command){
        BaseNavigationCommand.Back -> navController.popBackStack()
        else -> {}
    }
}

}
