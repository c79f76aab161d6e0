/*
 * Draws one dialog for a navigation back stack entry, using the branch fixed when the instance is
 * built. Depending on the branch, the dialog reads its arguments from the entry's typed route, or
 * shares the view model of the screen just below it. Channel, bot and warning dialogs close by
 * popping the back stack. The warning's confirm path also brings the tunnel down and puts the FAQ
 * screen in the warning's place.
 */
package online.calsarex.client.android.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.presentation.screen.LogoutDialog
import online.calsarex.client.android.support.navigation.SupportFaqDestination
import online.calsarex.client.android.support.presentation.warning.SupportDisconnectWarning
import online.calsarex.client.android.uikit.view.TgBotDialog
import online.calsarex.client.android.uikit.view.TgChannelDialog

import org.koin.compose.viewmodel.koinViewModel
import org.koin.java.KoinJavaComponent

import vpn.core.ContextUtils
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

/**
 * Dialog content for the navigation graph destinations; [dialog] selects which dialog is shown.
 */
class VpnnDialogContent(val navController: NavHostController, private val dialog: Int) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The navigation library calls this with the dialog's own entry each time it composes, so
        // route arguments are read from that entry.
        when (dialog) {
            0 -> {
                // toRoute decodes the entry's arguments, so this branch must only be reached
                // through a TgChannelDestination route.
                val channel = entry.toRoute<TgChannelDestination>().channel
                TgChannelDialog(
                    channel,
                    Modifier.width(500.dp).height(360.dp),
                ) { navController.popBackStack() }
            }
            1 -> {
                // The view model is shared with the screen below the dialog
                val previousBackStackEntry = navController.previousBackStackEntry!!
                // Passing the previous entry as the owner returns the screen's existing view model
                // instance. The !! means this dialog must never be the root of the back stack.
                val viewModel: CommonMainViewModel = koinViewModel(viewModelStoreOwner = previousBackStackEntry)
                // Collecting the state recomposes the dialog when uiState changes, though only the
                // isStaticRawMode flag is used.
                val isStaticRawMode = viewModel.uiState.collectAsStateWithLifecycle().value.isStaticRawMode
                LogoutDialog(isStaticRawMode, viewModel::onAction)
            }
            2 -> {
                val previousBackStackEntry = navController.previousBackStackEntry!!
                val viewModel: CommonMainViewModel = koinViewModel(viewModelStoreOwner = previousBackStackEntry)
                // This branch uses the same shared view model as the one above, but passes no mode
                // flag, only the action handler.
                LogoutDialog(onAction = viewModel::onAction)
            }
            3 -> {
                // Both values come from the entry's TgBotDestination route.
                val bot = entry.toRoute<TgBotDestination>().bot
                val payload = entry.toRoute<TgBotDestination>().payload
                TgBotDialog(
                    bot,
                    payload,
                    Modifier.width(500.dp).height(360.dp),
                ) { navController.popBackStack() }
            }
            else -> {
                // Any dialog outside 0 to 3 shows this warning; cancel closes it, confirm drops the
                // tunnel and opens the FAQ in its place.
                val tv = KoinJavaComponent.inject<ContextUtils>(ContextUtils::class.java).value.isTv()
                SupportDisconnectWarning(
                    tv,
                    { navController.popBackStack() },
                    {
                        // The tunnel is set DOWN first. Popping the warning before navigating
                        // makes the FAQ replace it instead of opening on top of it.
                        KoinJavaComponent.get<VpnTunnelManager>(VpnTunnelManager::class.java).setState(VpnTunnelState.DOWN)
                        navController.popBackStack()
                        navController.navigate(SupportFaqDestination)
                    },
                )
            }
        }
    }
}
