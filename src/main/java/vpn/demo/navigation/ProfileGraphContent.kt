package vpn.demo.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import online.calsarex.client.android.profile.navigation.ProfileNavCommandHandler
import online.calsarex.client.android.profile.presentation.CommonProfileScreen
import online.calsarex.client.android.profile.presentation.CommonProfileVM
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

/** The profile graph's screen, composed by the root graph (RootGraphSection). */
@OptIn(KoinInternalApi::class)
fun profileGraphContent(
    commandHandler: ProfileNavCommandHandler,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val profileViewModel = resolveViewModel(
        CommonProfileVM::class,
        owner.viewModelStore,
        extras = defaultExtras(owner),
        scope = currentKoinScope(),
    )
    val navCommandState = profileViewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    val navCommand = navCommandState.value
    LaunchedEffect(navCommand) { commandHandler.handle(navCommandState.value) }
    val state by profileViewModel.uiState.collectAsStateWithLifecycle()
    val event by profileViewModel.events.collectAsStateWithLifecycle()
    CommonProfileScreen(state, event, profileViewModel::onAction)
}
