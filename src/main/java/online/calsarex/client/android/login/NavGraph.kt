/*
 * Registers the login screens in a Compose navigation graph and chooses which one the flow starts
 * on. Each screen gets its view model from Koin and collects that model's navigation command flow.
 * Every change to the command is passed to handleNavCommand on the controller and navigator pair.
 * The screen is then drawn from the collected state and events, with user actions sent back to
 * onAction. getStartDestination checks the TV flag and a remote config switch first, then falls
 * back to the active product id.
 */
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

import online.calsarex.client.android.util.ContextUtils

import androidx.navigation.NavHostController
import org.koin.compose.viewmodel.koinViewModel
import org.koin.java.KoinJavaComponent.inject

import vpn.base.navigation.VpnnDestinations
import vpn.uikit.view.EnterCodeScreen
import vpn.uikit.view.EnterEmailScreen

/**
 * These are lazy Koin lookups against the global context, resolved on first access, so Koin must
 * be started before any function here reads them.
 */
private val ctxUtils by inject<ContextUtils>(ContextUtils::class.java)
private val productCapabilities by inject<ProductCapabilitiesImpl>(ProductCapabilitiesImpl::class.java)
private val activeProductConfigProvider by inject<ActiveProductConfigProvider>(ActiveProductConfigProvider::class.java)

fun NavGraphBuilder.buildDefaultGraph(keyPair: Pair<NavHostController, LoginNavigator>) {
    composable<EnterEmailDestination> {
        val viewModel = koinViewModel<EnterEmailVM>()
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        // Keyed on the command value, the effect relaunches only when the collected command
        // changes, so an equal command arriving again does not trigger navigation twice.
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        EnterEmailScreen(state=state, event=event, onEvent = changeData)
    }
    composable<EnterCodeDestination> { backStackEntry ->
        val data = backStackEntry.toRoute<EnterCodeDestination>()
        val viewModel = koinViewModel<EnterCodeVM>()
        // This runs on every recomposition of this entry, so injectData receives the same email
        // repeatedly.
        viewModel.injectData(data.email, false)
        val navCommand = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        LaunchedEffect(navCommand.value) {
            keyPair.handleNavCommand(navCommand.value)
        }
        val state = viewModel.uiState.collectAsStateWithLifecycle().value
        val event = viewModel.events.collectAsStateWithLifecycle().value
        val changeData = viewModel::onAction
        EnterCodeScreen(state=state, event=event, onEvent = changeData)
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

/**
 * Returns null when there is no config or when the identity is not ProductIdentity.Known.
 */
fun activeProductId(): ProductId? =
    (activeProductConfigProvider
        .getProductConfig()
        ?.identity as? ProductIdentity.Known)
        ?.id

fun getStartDestination(): VpnnDestinations{
    // Quick login needs both conditions, a TV device and the remote flag set to true. Otherwise a
    // non-TV ULTA build gets EnterMagicCodeDestination, and a null or unmatched product id gets
    // EnterEmailDestination.
    if (ctxUtils.isTv() && productCapabilities.remoteConfig.getBoolean("is_quick_login_enabled")) {
        return QuickLoginDestination
    }
    return when (activeProductId()) {
        ProductId.ULTA -> EnterMagicCodeDestination
        ProductId.SOTKA -> SotkaCodeDestination
        else -> EnterEmailDestination()
    }
}
