/*
 * Performs a key-rebind NavCommand on the NavHostController, then puts KeyRebindNavigator's flow
 * back to Idle, so the flow rests at Idle between commands.
 */
package online.calsarex.client.android.keyrebind.navigation

import androidx.navigation.NavHostController
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.NavCommand.Idle
import online.calsarex.client.android.navigation.TgBotDestination

/** Performs the key-rebind screens' commands (the graph's handler, built with its navigator). */
class KeyRebindNavCommandHandler(
    private val navController: NavHostController,
    private val navigator: KeyRebindNavigator,
) {
    fun handleCommand(command: NavCommand) {
        // A command not listed below returns early and leaves the flow unchanged.
        when (command) {
            is NavCommand.AppUpdate -> {
                navController.navigate(AppUpdateDestination(command.updateLink))
            }
            is NavCommand.OpenTgBot -> {
                navController.navigate(TgBotDestination(command.bot, command.payload))
            }
            // Main and login replace the whole back stack: popping to the graph root inclusively
            // leaves nothing under them for Back to reach.
            RebindNavCommand.NavToMain -> navController.navigate(MainGraph) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
            RebindNavCommand.NavigateToLogin -> navController.navigate(LoginGraph) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
            else -> return
        }
        // compareAndSet resets only when the flow still holds this command; a newer command sent
        // meanwhile is kept.
        navigator._navCommandFlow.compareAndSet(command, Idle)
    }
}
