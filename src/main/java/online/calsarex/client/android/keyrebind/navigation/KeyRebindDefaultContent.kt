/*
 * Resolves KeyRebindViewModel from the current ViewModelStoreOwner and passes each navigation
 * command it emits to commandHandler through a launched effect. It then draws KeyRebindScreen from
 * the view model's state and events. The effect block and the action handler are both remembered
 * through one composer, in that order, so the order of those reads must not change.
 */
package online.calsarex.client.android.keyrebind.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.keyrebind.presentation.KeyRebindAction
import online.calsarex.client.android.keyrebind.presentation.KeyRebindViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import vpn.demo.presentation.KeyRebindScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import org.koin.core.annotation.KoinInternalApi

/** Content of the key-rebind destination for the default flow (this build's). */
@OptIn(KoinInternalApi::class)
@Composable
fun KeyRebindDefaultContent(commandHandler: KeyRebindNavCommandHandler) {
    val composer = currentComposer
    val owner1 = LocalViewModelStoreOwner.current
    if (owner1 != null) {
        // Koin keys the instance to owner1's store, so recompositions get the same view model
        // back.
        val viewModel1 = resolveViewModel(KeyRebindViewModel::class, owner1.viewModelStore, extras = defaultExtras(owner1), scope = currentKoinScope())
        val command1 by viewModel1.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        // Both changedInstance calls must run on every composition to keep the composer's slots
        // aligned, which is why this uses or instead of ||.
        val target1 = composer.changedInstance(commandHandler) or composer.changedInstance(command1)
        var value1 = composer.rememberedValue()
        if (target1 || value1 === Composer.Companion.Empty) {
            // Built with effect variant 1, which matches branch 1 of KeyRebindContent.
            val created1 = VPNekoGraphCommandEffect(commandHandler, command1, 1)
            composer.updateRememberedValue(created1)
            value1 = created1
        }
        // Restarts only when command1 changes. A block rebuilt only because commandHandler changed
        // is not launched until the next command arrives.
        LaunchedEffect(command1, value1 as suspend CoroutineScope.() -> Unit)
        val uiState1 by viewModel1.uiState.collectAsStateWithLifecycle()
        val events1 by viewModel1.events.collectAsStateWithLifecycle()
        // Keyed on the view model instance, so the screen gets the same handler object until the
        // view model is replaced.
        val changed1 = composer.changedInstance(viewModel1)
        var handler1 = composer.rememberedValue()
        if (changed1 || handler1 === Composer.Companion.Empty) {
            val created1 = viewModel1::onAction
            composer.updateRememberedValue(created1)
            handler1 = created1
        }
        // KeyRebindScreen takes a fourth argument, which is always null here.
        KeyRebindScreen(uiState1, events1, handler1 as (KeyRebindAction) -> Unit, null)
    } else {
        error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
}
