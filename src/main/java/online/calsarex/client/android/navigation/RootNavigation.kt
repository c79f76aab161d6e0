/*
 * Thin wrappers that each push one destination onto the given NavHostController; only the update
 * screen sets navigation options.
 */
package online.calsarex.client.android.navigation

import androidx.navigation.NavHostController

import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.navigation.SupportFaqDestination

/**
 * Support starts at the disconnect warning destination; the FAQ has its own function below.
 */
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

fun navigateToUpdateScreen(navController: NavHostController, downloadId: String) {
    // launchSingleTop avoids stacking a second update screen when one is already on top, and
    // restoreState false opens it fresh. The downloadId argument becomes the route's updateLink.
    navController.navigate(AppUpdateDestination(downloadId)) {
        launchSingleTop = true
        restoreState = false
    }
}
