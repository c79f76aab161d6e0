package online.calsarex.client.android.changeserver.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import awg.feature.changeserver.presentation.ChangeServerNavCommand
import awg.feature.changeserver.presentation.ChangeServerScreen
import awg.feature.changeserver.presentation.ChangeServerVM

import online.calsarex.client.android.appreview.navigation.NavCommandHandler
import online.calsarex.client.android.navigation.SupportGraph

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

import vpn.base.navigation.VpnnNavigator

/**
 * Adds the change-server screen to [builder]. The root graph and every main graph but Peremen's
 * call it; Support opens the support graph, the other commands go through the shared
 * NavCommandHandler.
 */
fun changeServerGraph(builder: NavGraphBuilder, controller: NavHostController) {
    builder.composable<ChangeServerDestination> {
        val navigator = koinInject<VpnnNavigator>()
        val handler = remember(navigator) { NavCommandHandler(controller, navigator) }
        val viewModel = koinViewModel<ChangeServerVM>()
        val command by viewModel.navigationFlow.collectAsStateWithLifecycle()
        LaunchedEffect(command) {
            // Support is the change-server screen's own command; Back goes the shared way.
            if (command == ChangeServerNavCommand.OpenSupport) controller.navigate(SupportGraph)
            handler.handleCommand(command)
        }
        val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        ChangeServerScreen(uiState, viewModel::onAction)
    }
}
