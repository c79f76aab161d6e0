/*
 * Picks one key-rebind screen from a fixed integer and connects it to a Koin-resolved view model
 * found in the current ViewModelStoreOwner. Each view-model branch follows the same path: the view
 * model's navCommandFlow is collected as state, the latest command is wrapped in a
 * VPNekoGraphCommandEffect, and LaunchedEffect runs that effect to forward the command to
 * commandHandler. The branch also collects the view model's uiState and events and hands them to
 * the screen, along with a remembered onAction reference. The remember slots are read and written
 * by hand through the composer, so their call order inside a branch must stay fixed.
 */
package online.calsarex.client.android.keyrebind.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.keyrebind.presentation.KeyRebindAction
import online.calsarex.client.android.keyrebind.presentation.KeyRebindViewModel
import online.calsarex.client.android.keyrebind.presentation.nazarlink.NazarlinkKeyRebindScreen
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindAction
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindScreen
import online.calsarex.client.android.keyrebind.presentation.peremen.PeremenKeyRebindVM
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindEvent
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindScreen
import online.calsarex.client.android.keyrebind.presentation.vpneko.VPNekoKeyRebindVM
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import vpn.demo.presentation.KeyRebindScreen

// Content of the key-rebind destinations; variant selects the screen and its view model.
@OptIn(KoinInternalApi::class)
class KeyRebindContent(
    private val commandHandler: KeyRebindNavCommandHandler,
    private val variant: Int,
) {
    /**
     * Composes the destination chosen by variant: 0 shows the Nazarlink screen, 1 shows
     * KeyRebindScreen, 2 shows VPNeko, and any other value shows Peremen. Variants 0 and 1 share
     * KeyRebindViewModel.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope, entry: NavBackStackEntry,
    ) {
        // The same composer is used for every rememberedValue and updateRememberedValue pair
        // below, and each pair uses the slot it reaches in call order.
        val composer = currentComposer
        when (variant) {
            0 -> {
                // A null owner falls to the else branch, which throws IllegalStateException
                // instead of composing a screen.
                val owner0 = LocalViewModelStoreOwner.current
                if (owner0 != null) {
                    // The instance is scoped to the owner's ViewModelStore and resolved from the
                    // current Koin scope.
                    val viewModel0 = resolveViewModel(KeyRebindViewModel::class, owner0.viewModelStore, extras = defaultExtras(owner0), scope = currentKoinScope())
                    // The overload without an initial value requires navCommandFlow to be a
                    // StateFlow, so command0 always holds its latest value and never starts empty.
                    val command0 by viewModel0.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                    // The non-short-circuit `or` makes both changedInstance calls run on every
                    // composition, so each check keeps its own slot even when the first one
                    // already reports a change.
                    val target0 = composer.changedInstance(commandHandler) or composer.changedInstance(command0)
                    var value0 = composer.rememberedValue()
                    // Empty marks the first composition. After that, the block is rebuilt only
                    // when commandHandler or the latest command is a different instance.
                    if (target0 || value0 === Composer.Companion.Empty) {
                        // The number passed here does not change the outcome, because every branch
                        // of VPNekoGraphCommandEffect.invoke calls handleCommand(command). Branch
                        // 0 passes 2, branch 2 passes 0, and the else branch passes 3.
                        val created0 = VPNekoGraphCommandEffect(commandHandler, command0, 2)
                        composer.updateRememberedValue(created0)
                        value0 = created0
                    }
                    // Keyed on command only. A new command cancels the running block and launches
                    // the current one. A new commandHandler alone does not restart it, so the old commandHandler stays
                    // in use.
                    LaunchedEffect(command0, value0 as suspend CoroutineScope.() -> Unit)
                    val uiState0 by viewModel0.uiState.collectAsStateWithLifecycle()
                    val events0 by viewModel0.events.collectAsStateWithLifecycle()
                    // Keeps the same onAction reference across recompositions and creates a new
                    // one only when the resolved view model is a different instance.
                    val changed0 = composer.changedInstance(viewModel0)
                    var handler0 = composer.rememberedValue()
                    if (changed0 || handler0 === Composer.Companion.Empty) {
                        val created0 = viewModel0::onAction
                        composer.updateRememberedValue(created0)
                        handler0 = created0
                    }
                    // The unchecked casts hold because the remembered slots contain only the
                    // values written in this branch.
                    NazarlinkKeyRebindScreen(uiState0, events0, handler0 as (KeyRebindAction) -> Unit)
                } else {
                    error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }

            // Variant 1 hands only commandHandler to KeyRebindDefaultContent and resolves no view
            // model here.
            1 -> KeyRebindDefaultContent(commandHandler)

            2 -> {
                val owner2 = LocalViewModelStoreOwner.current
                if (owner2 != null) {
                    // Follows the same steps as variant 0 with VPNekoKeyRebindVM, so a change to
                    // the slot order or to the effect wiring must be repeated in every branch.
                    val viewModel2 = resolveViewModel(VPNekoKeyRebindVM::class, owner2.viewModelStore, extras = defaultExtras(owner2), scope = currentKoinScope())
                    val command2 by viewModel2.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                    val target2 = composer.changedInstance(commandHandler) or composer.changedInstance(command2)
                    var value2 = composer.rememberedValue()
                    if (target2 || value2 === Composer.Companion.Empty) {
                        val created2 = VPNekoGraphCommandEffect(commandHandler, command2, 0)
                        composer.updateRememberedValue(created2)
                        value2 = created2
                    }
                    // As in variant 0, this restarts only when command2 changes, not when only
                    // commandHandler changes.
                    LaunchedEffect(command2, value2 as suspend CoroutineScope.() -> Unit)
                    val uiState2 by viewModel2.uiState.collectAsStateWithLifecycle()
                    val events2 by viewModel2.events.collectAsStateWithLifecycle()
                    val changed2 = composer.changedInstance(viewModel2)
                    var handler2 = composer.rememberedValue()
                    if (changed2 || handler2 === Composer.Companion.Empty) {
                        val created2 = viewModel2::onAction
                        composer.updateRememberedValue(created2)
                        handler2 = created2
                    }
                    // VPNekoKeyRebindEvent is the action type for this screen, and the screen's
                    // events go back to viewModel2.onAction.
                    VPNekoKeyRebindScreen(uiState2, events2, handler2 as (VPNekoKeyRebindEvent) -> Unit)
                } else {
                    error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }

            else -> {
                val owner3 = LocalViewModelStoreOwner.current
                if (owner3 != null) {
                    // Resolves PeremenKeyRebindVM and applies the same command, state and handler
                    // wiring as the branches above.
                    val viewModel3 = resolveViewModel(PeremenKeyRebindVM::class, owner3.viewModelStore, extras = defaultExtras(owner3), scope = currentKoinScope())
                    val command3 by viewModel3.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                    val target3 = composer.changedInstance(commandHandler) or composer.changedInstance(command3)
                    var value3 = composer.rememberedValue()
                    if (target3 || value3 === Composer.Companion.Empty) {
                        val created3 = VPNekoGraphCommandEffect(commandHandler, command3, 3)
                        composer.updateRememberedValue(created3)
                        value3 = created3
                    }
                    LaunchedEffect(command3, value3 as suspend CoroutineScope.() -> Unit)
                    val uiState3 by viewModel3.uiState.collectAsStateWithLifecycle()
                    val events3 by viewModel3.events.collectAsStateWithLifecycle()
                    val changed3 = composer.changedInstance(viewModel3)
                    var handler3 = composer.rememberedValue()
                    if (changed3 || handler3 === Composer.Companion.Empty) {
                        val created3 = viewModel3::onAction
                        composer.updateRememberedValue(created3)
                        handler3 = created3
                    }
                    // PeremenKeyRebindAction is the action type passed to viewModel3.onAction.
                    PeremenKeyRebindScreen(uiState3, events3, handler3 as (PeremenKeyRebindAction) -> Unit)
                } else {
                    error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
            }
        }
    }
}
