package online.calsarex.client.android.login

import androidx.navigation.NavHostController

import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.requestdeleted.navigation.RequestDeletedDestination
import online.calsarex.client.android.support.navigation.SupportFaqDestination

/**
 * The login graph's command handler: the pair holds the NavHostController and the LoginNavigator.
 * A handled command is reset to Idle, unless a newer one replaced it meanwhile.
 */
fun Pair<NavHostController, LoginNavigator>.handleNavCommand(command: NavCommand) {
    val (navController, navigator) = this
    when (command) {
        is LoginNavCommand.NavToCode -> navController.navigate(EnterCodeDestination(command.email))
        LoginNavCommand.NavToEmail -> navController.navigate(EnterEmailDestination())
        // Main and key rebind replace the whole back stack, so Back cannot return to login.
        LoginNavCommand.NavToMain -> navController.navigate(MainGraph) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
        NavCommand.KeyRebind -> navController.navigate(KeyRebindGraph) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
        NavCommand.Back -> navController.popBackStack()
        is NavCommand.AppUpdate -> navController.navigate(AppUpdateDestination(command.updateLink))
        is NavCommand.OpenTgChannel -> navController.navigate(TgChannelDestination(command.channel))
        is NavCommand.OpenTgBot -> navController.navigate(TgBotDestination(command.bot, command.payload))
        NavCommand.NavigateToSupportFaqScreen -> navController.navigate(SupportFaqDestination)
        NavCommand.RequestDeleted -> navController.navigate(RequestDeletedDestination)
        else -> return
    }
    navigator.navCommandFlow.compareAndSet(command, NavCommand.Idle)
}
