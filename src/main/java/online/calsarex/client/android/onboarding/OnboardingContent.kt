/*
 * Renders one onboarding destination. It resolves a view model through Koin against the current
 * ViewModelStoreOwner and wires it to a screen that classId selects. Each branch follows the same
 * pattern. The view model's navigation command flow is collected as state, and a LaunchedEffect
 * passes each new command to an extension on the NavHostController and OnboardingNavigator pair.
 * The screen gets a state value and an onAction callback. Branches 0, 3 and the fallback use
 * CommonOnboardingVM and its uiState, while 4 and 5 use MagicVM and its events flow.
 */
package online.calsarex.client.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import online.calsarex.client.android.onboarding.nazarlink.NazarlinkOnboardingScreen
import online.calsarex.client.android.onboarding.peremen.PeremenOnboardingScreen
import online.calsarex.client.android.onboarding.vpneko.VPNekoOnboardingScreen

// Content of one onboarding destination; classId selects which screen is shown.
@OptIn(KoinInternalApi::class)
internal class OnboardingContent(private val pair: Pair<NavHostController, OnboardingNavigator>, private val classId: Int) {

    /**
     * Called as the composable body of a navigation destination; the scope and back stack entry
     * parameters are not read here.
     */
    @Composable
    operator fun invoke(impl: AnimatedContentScope, entry: NavBackStackEntry) {
        // Fails with IllegalStateException if composed outside any ViewModelStoreOwner, so
        // resolution below always has a store.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Extras and Koin scope are computed once and shared by whichever branch runs.
        val default = defaultExtras(viewModelStoreOwner)
        val currentKoinScope = currentKoinScope()
        // Values 0 and 3 to 5 pick a screen (1 and 2 are DefaultOnboardingContent's). Any other
        // classId falls through to the Peremen screen instead of failing.
        when (classId) {
            // classId 0 pairs CommonOnboardingVM with the VPNeko screen but routes its commands
            // through handleMagicCommand, not handleFirstCommand.
            0 -> {
                val viewModel = resolveViewModel<CommonOnboardingVM>(
                    CommonOnboardingVM::class,
                    viewModelStoreOwner.viewModelStore,
                    extras = default,
                    scope = currentKoinScope
                )
                // Collection pauses below the lifecycle's started state, so commands emitted while
                // stopped surface only as the latest value on resume.
                val navState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                // Keyed on the command value, the effect reruns only when it changes; emitting an
                // equal command twice in a row triggers no second call.
                LaunchedEffect(navState.value) {
                    pair.handleMagicCommand(navState.value)
                }
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                // Keyed on viewModel so the screen gets the same callback on every recomposition.
                // Closing and finishing from the last page both end the onboarding.
                val onAction = remember(viewModel) { { _: Boolean -> viewModel.onAction(FirstAction.FinishOnboarding) } }
                VPNekoOnboardingScreen(
                    uiState.value,
                    onAction
                )
            }
            // classId 3 shows the Nazarlink screen and hands its commands to handleFirstCommand.
            3 -> {
                val viewModel = resolveViewModel<CommonOnboardingVM>(
                    CommonOnboardingVM::class,
                    viewModelStoreOwner.viewModelStore,
                    extras = default,
                    scope = currentKoinScope
                )
                val navState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                LaunchedEffect(navState.value) {
                    val command = navState.value
                    pair.handleFirstCommand(command)
                }
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                // The method reference is remembered per view model, so recompositions pass the
                // same callback instance to the screen.
                val onAction = remember(viewModel) { viewModel::onAction }
                NazarlinkOnboardingScreen(
                    uiState.value,
                    onAction
                )
            }
            // classId 4 uses MagicVM, whose events flow, not a uiState, drives MagicCodeScreen.
            4 -> {
                val viewModel = resolveViewModel<MagicVM>(
                    MagicVM::class,
                    viewModelStoreOwner.viewModelStore,
                    extras = default,
                    scope = currentKoinScope
                )
                val navState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                LaunchedEffect(navState.value) {
                    pair.handleMagicCommand(navState.value)
                }
                // The screen receives only the latest event value; an event replaced before
                // recomposition is not seen by the screen.
                val magicEvent = viewModel.events.collectAsStateWithLifecycle()
                val onAction = remember(viewModel) { viewModel::onAction }
                MagicCodeScreen(
                    magicEvent.value,
                    onAction
                )
            }
            // classId 5 repeats the classId 4 wiring with SotkaScreen. Both resolve MagicVM by
            // class and no key from the current store, so within one store they share a single
            // instance.
            5 -> {
                val viewModel = resolveViewModel<MagicVM>(
                    MagicVM::class,
                    viewModelStoreOwner.viewModelStore,
                    extras = default,
                    scope = currentKoinScope
                )
                val navState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                LaunchedEffect(navState.value) {
                    pair.handleMagicCommand(navState.value)
                }
                val sotkaEvent = viewModel.events.collectAsStateWithLifecycle()
                val onAction = remember(viewModel) { viewModel::onAction }
                SotkaScreen(
                    sotkaEvent.value,
                    onAction
                )
            }
            else -> {
                // The fallback covers classId 1, 2 and any unexpected value. It shares the classId
                // 3 wiring but shows the Peremen screen.
                val viewModel = resolveViewModel<CommonOnboardingVM>(
                    CommonOnboardingVM::class,
                    viewModelStoreOwner.viewModelStore,
                    extras = default,
                    scope = currentKoinScope
                )
                val navState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                LaunchedEffect(navState.value) {
                    val command = navState.value
                    pair.handleFirstCommand(command)
                }
                val uiState = viewModel.uiState.collectAsStateWithLifecycle()
                val onAction = remember(viewModel) { viewModel::onAction }
                // Receives the full onAction, so every action the view model accepts is reachable
                // from this screen.
                PeremenOnboardingScreen(
                    uiState.value,
                    onAction
                )
            }
        }
    }
}
