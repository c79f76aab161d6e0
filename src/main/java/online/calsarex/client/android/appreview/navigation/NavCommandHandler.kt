/*
 * Turns navigation commands into NavHostController calls for the app-review sheet and, when
 * variant is 2, the request-deleted dialog. HandleNavigation feeds each new value of a view
 * model's navigation state to handleCommand, which runs its own branch first and then always
 * passes the command on to the base handler.
 */
package online.calsarex.client.android.appreview.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.requestdeleted.navigation.RequestDeletedNavigateToLogin

import vpn.base.navigation.VpnnNavigationCommand
import vpn.base.navigation.VpnnNavigationCommandHandler
import vpn.base.navigation.VpnnNavigator
import vpn.core.NavigationViewModel

class NavCommandHandler(
    private val navController: NavHostController,
    navigator: VpnnNavigator,
    // 0 serves the app-review sheet, 2 the request-deleted dialog.
    private val variant: Int = 0,
) : VpnnNavigationCommandHandler(navController, navigator) {

    override fun handleCommand(command: VpnnNavigationCommand) {
        when (command) {
            AppReviewNavCommand.Close -> {
                // The inclusive pop removes the review destination itself together with anything
                // above it.
                navController.popBackStack(AppReviewDestination, true)
            }
            is AppReviewNavCommand.NavigateToSupport -> {
                val destination = command.destination
                // Popping before navigating puts support on top of the screen under the review, so
                // Back from support skips the sheet.
                navController.popBackStack(AppReviewDestination, true)
                navController.navigate(destination)
            }
            RequestDeletedNavigateToLogin.INSTANCE -> if (variant == 2) {
                // Popping up to the graph root inclusively empties the back stack, leaving login
                // as its only entry.
                navController.navigate(LoginGraph) { popUpTo(navController.graph.id) { inclusive = true } }
            }
            else -> super.handleBaseCommand(command)
        }

        super.handleCommand(command)
    }
}

/** Hands each new navigation command of [model] to [handler]; both root dialogs use it. */
@Composable
fun HandleNavigation(model: NavigationViewModel<*, *>, handler: NavCommandHandler) {
    val navigationState = model.navigationFlow.collectAsStateWithLifecycle()
    // Keyed on the value, the effect restarts only when the command changes, so an equal value
    // seen again does not run twice.
    LaunchedEffect(navigationState.value) { handler.handleCommand(navigationState.value) }
}
