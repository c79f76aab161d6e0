/*
 * Three screen entry points, each binding a main screen to its view model in the same way.
 * Navigation commands from the view model's route navigator go to the shared handler.
 * Lifecycle-aware UI state, events and the onAction callback go to the screen. The three differ
 * only in view model type and target screen.
 */
package online.calsarex.client.android.main.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.nazarlink.NazarlinkMainScreen
import online.calsarex.client.android.main.peremen.PeremenMainScreen
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.main.vpneko.VPNekoMainScreen
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun PeremenMainScreenContent(handler: MainNavCommandHandler) {
    // Koin resolves this for the current ViewModelStoreOwner, so recompositions reuse one
    // instance.
    val vm: PeremenMainViewModel = koinViewModel()
    val navCommand by vm.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

    // Forwards navigation commands emitted by the view model to the handler.
    LaunchedEffect(navCommand) {
        handler.handleCommand(navCommand)
    }

    val state by vm.uiState.collectAsStateWithLifecycle()
    // Until the events flow emits, the screen receives Event.None.
    val event by vm.events.collectAsStateWithLifecycle(Event.None)
    val onAction = vm::onAction

    PeremenMainScreen(
        state = state,
        event = event,
        onAction = onAction
    )
}

@Composable
internal fun VPNekoMainScreenContent(handler: MainNavCommandHandler) {
    val vm: VPNekoMainViewModel = koinViewModel()
    val navCommand by vm.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

    // This reruns only when the collected command changes, so an equal command repeated back to
    // back is not handled twice.
    LaunchedEffect(navCommand) {
        handler.handleCommand(navCommand)
    }

    val state by vm.uiState.collectAsStateWithLifecycle()
    val event by vm.events.collectAsStateWithLifecycle(Event.None)
    val onAction = vm::onAction

    VPNekoMainScreen(
        state = state,
        event = event,
        onAction = onAction
    )
}

@Composable
internal fun NazarlinkMainScreenContent(handler: MainNavCommandHandler) {
    // Nazarlink has no dedicated view model and uses CommonMainViewModel, the same type
    // MainDashboardContent resolves.
    val vm: CommonMainViewModel = koinViewModel()
    val navCommand by vm.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

    LaunchedEffect(navCommand) {
        handler.handleCommand(navCommand)
    }

    val state by vm.uiState.collectAsStateWithLifecycle()
    val event by vm.events.collectAsStateWithLifecycle(Event.None)
    val onAction = vm::onAction

    // This screen names its parameters commonMainState and callback, but it takes the same state,
    // event and action values as the others.
    NazarlinkMainScreen(
        commonMainState = state,
        event = event,
        callback = onAction
    )
}
