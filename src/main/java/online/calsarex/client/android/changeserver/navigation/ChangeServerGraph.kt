package online.calsarex.client.android.changeserver.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import awg.feature.changeserver.presentation.ChangeServerScreen
import awg.feature.changeserver.presentation.ChangeServerVM

import online.calsarex.client.android.appreview.navigation.HandleNavigation
import online.calsarex.client.android.appreview.navigation.NavCommandHandler

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

import vpn.base.navigation.VpnnNavigator

/**
 * Adds the change-server screen to [builder]. The root graph and every main graph but Peremen's
 * call it; the commands of its view model go through the shared NavCommandHandler.
 */
fun changeServerGraph(builder: NavGraphBuilder, controller: NavHostController) {
    builder.composable<ChangeServerDestination> {
        val navigator = koinInject<VpnnNavigator>()
        val handler = remember(navigator) { NavCommandHandler(controller, navigator) }
        val viewModel = koinViewModel<ChangeServerVM>()
        HandleNavigation(viewModel, handler)
        val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        ChangeServerScreen(uiState, viewModel::onAction)
    }
}
