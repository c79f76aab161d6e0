package online.calsarex.client.android.appreview.navigation

import androidx.navigation.NavHostController

import vpn.base.navigation.VpnnNavigationCommand
import vpn.base.navigation.VpnnNavigationCommandHandler
import vpn.base.navigation.VpnnNavigator

class NavCommandHandler(
    private val navController: NavHostController,
    navigator: VpnnNavigator
) : VpnnNavigationCommandHandler(navController, navigator) {

    override fun handleCommand(command: VpnnNavigationCommand) {
        when (command) {
            AppReviewNavCommand.Close -> {
                navController.popBackStack(AppReviewDestination, true)
            }
            is AppReviewNavCommand.NavigateToSupport -> {
                val destination = command.destination
                // Pop the review screen first so that going back from support skips it.
                navController.popBackStack(AppReviewDestination, true)
                navController.navigate(destination)
            }
            else -> super.handleBaseCommand(command)
        }

        // Runs for every command, including those already handled above.
        super.handleCommand(command)
    }
}
