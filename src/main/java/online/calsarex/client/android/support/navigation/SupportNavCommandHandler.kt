/*
 * Turns the support screens' navigation commands into calls on the NavHostController. After each
 * handled command, the navigator's shared command flow goes back to Idle. The reset uses
 * compareAndSet, so a newer command emitted meanwhile stays in the flow and is handled next.
 */
package online.calsarex.client.android.support.navigation

import androidx.navigation.NavHostController
import online.calsarex.client.android.changeserver.navigation.ChangeServerDestination
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.PaymentGraph

/** Performs the support screens' commands (the support graph's handler, built with its navigator). */
class SupportNavCommandHandler(
    private val navController: NavHostController,
    private val navigator: SupportNavigator,
) {
    /**
     * Commands not listed here, including Idle and other features' commands, return before the
     * reset, so the flow keeps its value unchanged.
     */
    fun handleCommand(command: NavCommand) {
        when (command) {
            NavCommand.Back -> navController.popBackStack()
            NavCommand.NavigateToSupportFaqScreen -> navController.navigate(SupportFaqDestination)
            SupportNavCommand.NavigateToPayment -> navController.navigate(PaymentGraph)
            SupportNavCommand.NavigateToSupport -> navController.navigate(SupportDestination)
            SupportNavCommand.NavigateToTVSupport -> navController.navigate(SupportTVDestination)
            SupportNavCommand.NavigateToChangeServer -> navController.navigate(ChangeServerDestination)
            is SupportNavCommand.OpenWebPage -> navController.navigate(SupportWebDestination(command.url))
            else -> return
        }
        // Reset to Idle only if the command was not replaced meanwhile.
        navigator._navCommandFlow.compareAndSet(command, NavCommand.Idle)
    }
}
