package online.calsarex.client.android.login.peremen

import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.EnterCodeDestination
import online.calsarex.client.android.login.EnterEmailDestination
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.SendCodeUseCase
import online.calsarex.client.android.login.SendEmailUseCase
import online.calsarex.client.android.login.common.CommonEnterCodeVM
import online.calsarex.client.android.login.common.CommonEnterEmailVM
import online.calsarex.client.android.login.handleNavCommand

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The Peremen login graph (moved from BrandNavGraph.kt) and its code view model's definition
// (moved from brandLoginModule), kept apart until the Peremen screens and CommonEnterCodeVM exist.
val peremenLoginModule = module {
    viewModel {
        CommonEnterCodeVM(
            get<LoginNavigator>(),
            get<SendCodeUseCase>(),
            get<SendEmailUseCase>(),
        )
    }
}

fun NavGraphBuilder.buildPeremenGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<EnterEmailDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterEmailDestination>()
        val viewModel = koinViewModel<CommonEnterEmailVM>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        // Also runs on every recomposition, not once per entry. The login flow type comes from the
        // route arguments of this back stack entry.
        viewModel.injectData(loginFlowType = data.loginFlowType)
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        // This events stream is collected with an explicit initial value, so the screen gets
        // Event.None until the first real event. The default and Nazarlink graphs collect events
        // with no initial value.
        val event = viewModel.events.collectAsStateWithLifecycle(Event.None).value
        val changeData = viewModel::onAction
        PeremenEnterEmailScreen(state=state, event=event, onAction = changeData)
    }
    composable<EnterCodeDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterCodeDestination>()
        val viewModel = koinViewModel<CommonEnterCodeVM>()
        viewModel.injectData(email = data.email, loginFlowType = data.loginFlowType)
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle(Event.None).value
        val changeData = viewModel::onAction
        PeremenEnterCodeScreen(state=state, event=event, onAction = changeData)
    }
}
