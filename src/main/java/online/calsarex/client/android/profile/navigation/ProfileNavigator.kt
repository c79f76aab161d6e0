package online.calsarex.client.android.profile.navigation

import androidx.navigation.NavHostController

import kotlinx.coroutines.flow.MutableStateFlow

import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.SupportGraph

/**
 * Command channel of the profile screen; [ProfileNavCommandHandler] performs a command and resets
 * it to Idle.
 */
class ProfileNavigator {
    val navCommandFlow = MutableStateFlow<NavCommand>(NavCommand.Idle)

    suspend fun navigateTo(command: NavCommand) {
        navCommandFlow.emit(command)
    }
}

/** Commands of the profile screen besides Back. */
sealed class ProfileNavCommand : NavCommand() {
    data object NavigateToLogin : ProfileNavCommand()

    data object NavigateToPayment : ProfileNavCommand()

    data object NavigateToSupport : ProfileNavCommand()
}

/**
 * Performs the profile's commands on the app's controller. Login replaces the whole back stack, so
 * Back from login cannot return to the profile.
 */
class ProfileNavCommandHandler(
    val navController: NavHostController,
    val navigator: ProfileNavigator,
) {
    fun handle(command: NavCommand) {
        when (command) {
            NavCommand.Back -> navController.popBackStack()
            ProfileNavCommand.NavigateToLogin -> navController.navigate(LoginGraph) {
                popUpTo(navController.graph.id) { inclusive = true }
            }
            ProfileNavCommand.NavigateToPayment -> navController.navigate(PaymentGraph)
            ProfileNavCommand.NavigateToSupport -> navController.navigate(SupportGraph)
            else -> return
        }
        navigator.navCommandFlow.value = NavCommand.Idle
    }
}
