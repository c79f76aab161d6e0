/*
 * Registers per-brand login destinations on a NavGraphBuilder. Every destination follows one
 * pattern. It obtains a Koin view model, collects its navigator's command flow, and hands each
 * command to keyPair.handleNavCommand inside a LaunchedEffect keyed on that command. It then
 * passes the collected state, the events and the bound onAction to a brand screen. Routes that
 * carry data are decoded with toRoute and pushed into the view model during composition, not once
 * per entry.
 */
package online.calsarex.client.android.login

import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.common.CommonEnterCodeVM
import online.calsarex.client.android.login.common.CommonEnterEmailVM
import online.calsarex.client.android.login.nazarlink.NazarlinkEnterCodeScreen
import online.calsarex.client.android.login.nazarlink.NazarlinkEnterEmailScreen
import online.calsarex.client.android.login.peremen.PeremenEnterCodeScreen
import online.calsarex.client.android.login.peremen.PeremenEnterEmailScreen
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeScreen
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeVM
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailScreen
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailVM

import org.koin.compose.viewmodel.koinViewModel

import vpn.uikit.view.EnterMagicCodeScreen

// The login graphs of the other brands (NavGraph.kt holds the default one), reached when a magic
// code has activated another product.
fun NavGraphBuilder.buildNazarlinkGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    // Uses EnterEmailVM. Unlike the Peremen and VPNeko email routes, this one decodes no route
    // arguments.
    composable<EnterEmailDestination> {
        val viewModel = koinViewModel<EnterEmailVM>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        // The effect restarts only when the collected command changes, so it runs once for each
        // distinct command value.
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        // Read on each composition, so the screen recomposes whenever the view model's state flow
        // emits a new value.
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        // A bound reference created on each composition. Unlike in KeyRebindContent, it is not
        // remembered.
        val changeData = viewModel::onAction
        NazarlinkEnterEmailScreen(state=state, event=event, onDisplayEvent = changeData)
    }
    // Reads the email from this entry's EnterCodeDestination arguments before getting the view
    // model.
    composable<EnterCodeDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterCodeDestination>()
        val viewModel = koinViewModel<EnterCodeVM>()
        // Runs on every recomposition with the same email and true, not only once per entry.
        viewModel.injectData(data.email, true)
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        NazarlinkEnterCodeScreen(state=state, event=event, onDisplayEvent = changeData)
    }
}

/**
 * Peremen login uses the shared Common email and code view models with Peremen screens. Each route
 * passes its loginFlowType into the view model.
 */
fun NavGraphBuilder.buildPeremenGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<EnterEmailDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterEmailDestination>()
        // koinViewModel resolves against this back stack entry, so the email and code routes get
        // separate instances.
        val viewModel = koinViewModel<CommonEnterEmailVM>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        // Also runs on every recomposition, not once per entry. The login flow type comes from the
        // route arguments of this back stack entry.
        viewModel.injectData(loginFlowType = data.loginFlowType)
        // Same keyed effect as the other routes. The injectData call above has already run by the
        // time the effect starts.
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
        // Email and flow type come from the decoded EnterCodeDestination and are applied again on
        // every recomposition.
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

/**
 * Sotka login has one code destination, backed by MagicViewModel and taking no route arguments.
 */
fun NavGraphBuilder.buildSotkaGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<SotkaCodeDestination> {
        // The same view model type backs the Sotka code screen here and the magic-code screen in
        // buildUltaGraph.
        val viewModel = koinViewModel<MagicViewModel>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        // SotkaCodeScreen is used without an import, so it is declared in this package.
        SotkaCodeScreen(state=state, event=event, onAction = changeData)
    }
}

/**
 * VPNeko login uses brand-specific view models for both routes, and each one gets the route's flow
 * type during composition.
 */
fun NavGraphBuilder.buildVPNekoGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<EnterEmailDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterEmailDestination>()
        val viewModel = koinViewModel<VPNekoEnterEmailVM>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        // Unlike the other email screens, the VPNeko one passes the flow type through
        // updateLoginFlow on each recomposition.
        viewModel.updateLoginFlow(loginFlowType = data.loginFlowType)
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle(Event.None).value
        val changeData = viewModel::onAction
        // The VPNeko screens take the handler as eventHandler. The Peremen screens take it as
        // onAction and the Nazarlink screens as onDisplayEvent.
        VPNekoEnterEmailScreen(state=state, event=event, eventHandler = changeData)
    }
    composable<EnterCodeDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterCodeDestination>()
        val viewModel = koinViewModel<VPNekoEnterCodeVM>()
        // The VPNeko code screen receives its email and flow type through injectDataFlow.
        viewModel.injectDataFlow(email = data.email, loginFlowType = data.loginFlowType)
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle(Event.None).value
        val changeData = viewModel::onAction
        VPNekoEnterCodeScreen(state=state, event=event, eventHandler = changeData)
    }
}

/**
 * Ulta login registers only the magic-code destination, drawn by the shared EnterMagicCodeScreen.
 */
fun NavGraphBuilder.buildUltaGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<EnterMagicCodeDestination> {
        val viewModel = koinViewModel<MagicViewModel>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        // Collected with no initial value, as in the Sotka and Nazarlink routes.
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        EnterMagicCodeScreen(state=state, event=event, onAction = changeData)
    }
}
