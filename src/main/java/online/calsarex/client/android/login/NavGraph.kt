package online.calsarex.client.android.login

import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.product.config.ProductId
import awg.share.product.config.ProductIdentity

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
import online.calsarex.client.android.util.ContextUtils

import androidx.navigation.NavHostController
import org.koin.compose.viewmodel.koinViewModel
import org.koin.java.KoinJavaComponent.inject

import vpn.base.navigation.VpnnDestinations

/**
 * Resolved lazily through Koin on first read, so Koin must be started before getStartDestination
 * or activeProductId is called.
 */
private val ctxUtils by inject<ContextUtils>(ContextUtils::class.java)
private val productCapabilities by inject<ProductCapabilitiesImpl>(ProductCapabilitiesImpl::class.java)
private val activeProductConfigProvider by inject<ActiveProductConfigProvider>(ActiveProductConfigProvider::class.java)

/**
 * Each build*Graph registers its screens on the same destination types. A NavHost should use one
 * of them, and its start destination must be among the ones that graph registers.
 */
fun NavGraphBuilder.buildDefaultGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<EnterEmailDestination> {
        val viewModel = koinViewModel<EnterEmailVM>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        // Keyed on the command value, so the effect restarts only when a different value arrives.
        // An equal command emitted again does not run handleNavCommand a second time.
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        EnterEmailScreen(state=state, event=event, onAction = changeData)
    }
    composable<EnterCodeDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterCodeDestination>()
        val viewModel = koinViewModel<EnterCodeVM>()
        // Runs on every recomposition, so injectData is called again with the same email. The flag
        // is false here and true in the Nazarlink graph, which is the only difference in how the
        // two graphs set up EnterCodeVM.
        viewModel.injectData(data.email, false)
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        EnterCodeScreen(state=state, event=event, onAction = changeData)
    }
}

fun NavGraphBuilder.buildNazarlinkGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<EnterEmailDestination> {
        val viewModel = koinViewModel<EnterEmailVM>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        NazarlinkEnterEmailScreen(state=state, event=event, onAction = changeData)
    }
    composable<EnterCodeDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterCodeDestination>()
        val viewModel = koinViewModel<EnterCodeVM>()
        viewModel.injectData(data.email, true)
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        NazarlinkEnterCodeScreen(state=state, event=event, onAction = changeData)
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

fun NavGraphBuilder.buildQuickLoginGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<QuickLoginDestination> {
        val viewModel = koinViewModel<QuickLoginViewModel>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        QuickLoginScreen(state=state, event=event, onAction = changeData)
    }
}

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
        SotkaCodeScreen(state=state, event=event, onAction = changeData)
    }
}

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
        VPNekoEnterEmailScreen(state=state, event=event, onAction = changeData)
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
        VPNekoEnterCodeScreen(state=state, event=event, onAction = changeData)
    }
}

/**
 * Returns null when there is no product config or when its identity is not ProductIdentity.Known.
 * Callers treat that the same as any unlisted product.
 */
fun activeProductId(): ProductId? =
    (activeProductConfigProvider
        .productConfig
        ?.identity as? ProductIdentity.Known)
        ?.id

fun getStartDestination(): VpnnDestinations{
    // On TV, the remote flag is checked before the product id, so quick login wins over any
    // product-specific start screen. The flag is only read when isTv() is true.
    if (ctxUtils.isTv() && productCapabilities.remoteConfig.getBoolean("is_quick_login_enabled")) {
        return QuickLoginDestination
    }
    return when (activeProductId()) {
        // The magic-code start screen is registered only by buildUltaGraph, and the Sotka one only
        // by buildSotkaGraph.
        ProductId.ULTA -> EnterMagicCodeDestination
        ProductId.SOTKA -> SotkaCodeDestination
        else -> EnterEmailDestination()
    }
}

fun NavGraphBuilder.buildUltaGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<EnterMagicCodeDestination> {
        val viewModel = koinViewModel<MagicViewModel>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        EnterMagicCodeScreen(state=state, event=event, onAction = changeData)
    }
}
