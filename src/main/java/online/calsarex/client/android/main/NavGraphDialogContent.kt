/*
 * Registers the four dialog destinations of the navigation graph as an extension on
 * NavGraphBuilder, so a host can add them alongside its screen routes. Each dialog takes its data
 * either from a Koin-provided view model or from its typed route arguments. Every dismissal calls
 * popBackStack on the passed controller, which removes the dialog entry and shows the screen
 * beneath it again.
 */
package online.calsarex.client.android.main

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.support.MobileSupportDialog
import online.calsarex.client.android.support.SupportDialog
import online.calsarex.client.android.support.SupportViewModel
import online.calsarex.client.android.uikit.view.TgBotDialog
import online.calsarex.client.android.uikit.view.TgChannelDialog
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.navGraphDialogComposables(
    navController: NavHostController,
) {
    dialog<SupportFeature.SupportDestination> {
        koinViewModel<SupportViewModel>().run {
            // TV devices get the 500 dp SupportDialog. Other devices get the 300 dp
            // MobileSupportDialog, which also pops the back stack when its Telegram action is
            // clicked, so that click closes the dialog too.
            if (ctxUtils.isTv()) {
                SupportDialog(
                    state = uiState.collectAsStateWithLifecycle().value,
                    modifier = Modifier.width(500.dp),
                    onDismissRequest = navController::popBackStack,
                )
            } else {
                MobileSupportDialog(
                    state = uiState.collectAsStateWithLifecycle().value,
                    modifier = Modifier.width(300.dp),
                    onTgClick = navController::popBackStack,
                    onDismissRequest = navController::popBackStack,
                )
            }
        }
    }

    // The channel is decoded from this back stack entry's typed route arguments, so it must have
    // been supplied when navigating to TgChannelDestination.
    dialog<TgChannelDestination> {
        val channel = it.toRoute<TgChannelDestination>().channel
        TgChannelDialog(
            channel = channel,
            modifier = Modifier
                .width(500.dp)
                .height(360.dp),
            onDismissRequest = navController::popBackStack
        )
    }

    // This dialog uses the same fixed 500 by 360 dp frame as the channel dialog. Both bot and
    // payload are read from the entry's TgBotDestination route arguments.
    dialog<TgBotDestination> {
        val bot = it.toRoute<TgBotDestination>().bot
        TgBotDialog(
            bot = bot,
            payload = it.toRoute<TgBotDestination>().payload,
            modifier = Modifier
                .width(500.dp)
                .height(360.dp),
            onDismissRequest = navController::popBackStack
        )
    }

    dialog<ExitDialogDestination> {
        // Shares the MainVM of the screen beneath the dialog
        val vm: MainVM = koinViewModel(viewModelStoreOwner = navController.previousBackStackEntry!!)
        // Looking up the view model in the previous entry's store needs a screen below this dialog
        // on the back stack. Actions from the dialog go to that screen's onAction.
        ExitDialog(vm::onAction)
    }
}
