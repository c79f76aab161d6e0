package vpn.demo.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import vpn.demo.presentation.DemoScreen
import vpn.demo.presentation.DemoViewModel

/** The demo graph's start screen, composed by the root graph (RootGraphSection). */
@OptIn(KoinInternalApi::class)
fun demoGraphContent(
    handler: DemoNavigationCommandHandler,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Without a ViewModelStoreOwner in composition this throws instead of resolving a
    // view model.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Resolved through the owner's ViewModelStore, so recompositions reuse the same
    // DemoViewModel instance.
    val viewModel = resolveViewModel(
        DemoViewModel::class,
        owner.viewModelStore,
        extras = defaultExtras(owner),
        scope = currentKoinScope(),
    )
    val navigationFlow = viewModel.navigationFlow.collectAsStateWithLifecycle()
    LaunchedEffect(navigationFlow.value) { handler.handleCommand(navigationFlow.value) }
    val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val events by viewModel.eventFlow.collectAsStateWithLifecycle()
    DemoScreen(state, events, viewModel::onAction, null)
}
