package online.calsarex.client.android.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.navigation.SupportFaqDestination

import vpn.base.navigation.VpnnDestinations
import vpn.demo.navigation.demoSwitchMapping

@Composable
fun VpnnNavGraph(
    navController: NavHostController,
    startDestination: VpnnDestinations,
    modifier: Modifier,
) {
    // Keyed on the controller, so the graph builder is rebuilt only when a different controller
    // arrives, not on every recomposition.
    val lambdaNavController = remember(navController) {
        // The root graph: demoSwitchMapping with size 5 adds every feature graph and dialog.
        demoSwitchMapping(navController, 5)
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = { lambdaNavController(this) }
    )
}

fun navigateToSupport(navController: NavHostController) {
    navController.navigate(SupportDisconnectWarningDestination)
}

fun openTgBotDialog(navController: NavHostController, bot: String, payload: String) {
    navController.navigate(TgBotDestination(bot, payload))
}

fun openTgChannelDialog(navController: NavHostController, channel: String) {
    navController.navigate(TgChannelDestination(channel))
}

fun navigateToFaq(navController: NavHostController) {
    navController.navigate(SupportFaqDestination)
}

/**
 * launchSingleTop stops repeated calls from stacking another update screen while one is on top;
 * restoreState false opens it without saved state.
 */
fun navigateToUpdateScreen(navController: NavHostController, downloadId: String) {
    navController.navigate(AppUpdateDestination(downloadId)) {
        launchSingleTop = true
        restoreState = false
    }
}
