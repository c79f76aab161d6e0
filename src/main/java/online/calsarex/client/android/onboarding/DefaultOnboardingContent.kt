/*
 * Renders one of two onboarding pages, chosen by classId, and turns the navigation commands of
 * that page's Koin view model into NavHostController calls. Each branch collects its view model's
 * routeNavigator flow as lifecycle-aware state, feeds the view model's state and events to the
 * page composable, and runs a LaunchedEffect keyed on the current command. The first page defers
 * to handleFirstCommand. The second page handles login and the Telegram channel inline, then
 * resets the command on the pair's navigator.
 */
package online.calsarex.client.android.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.koin.compose.viewmodel.koinViewModel
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.openTgChannelDialog

// Content of the default onboarding pages (OnboardingContent holds the other brands' pages);
// classId 1 shows the first page and any other the second.
internal class DefaultOnboardingContent(private val pair: Pair<NavHostController, OnboardingNavigator>, private val classId: Int) {

    @Composable
    operator fun invoke(impl: AnimatedContentScope, entry: NavBackStackEntry) {
        when (classId) {
            1 -> {
                val viewModel = koinViewModel<FirstVM>()
                val navState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                // Because the effect is keyed on the command, it restarts once per new value; Idle
                // falls through to handleFirstCommand's else branch and changes nothing.
                LaunchedEffect(navState.value) {
                    val command = navState.value
                    pair.handleFirstCommand(command)
                }
                val firstUiState = viewModel.uiState.collectAsStateWithLifecycle()
                val event = viewModel.events.collectAsStateWithLifecycle().value
                // Remembered per view model, so recomposition passes the same callback instance to
                // the page.
                val onAction = remember(viewModel) { viewModel::onAction }
                FirstOnboardingScreen(
                    firstUiState.value,
                    event,
                    onAction
                )
            }
            else -> {
                val viewModel = koinViewModel<SecondVM>()
                val navState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
                LaunchedEffect(navState.value) {
                    val command = navState.value
                    val navController = pair.first
                    if (command is OnboardingNavCommand.NavToLogin) {
                        navController.navigate(LoginGraph) {
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    } else {
                        // Any other command, Idle included, leaves the effect here, so it is
                        // neither navigated nor reset.
                        if (command !is NavCommand.OpenTgChannel) return@LaunchedEffect
                        openTgChannelDialog(navController, command.channel)
                    }
                    // Mark the command as handled so it is not replayed.
                    val navigator = pair.second
                    // compareAndSet swaps only if the flow still holds this command, so a command
                    // published in the meantime is kept.
                    navigator.navCommandFlow.compareAndSet(command, NavCommand.Idle)
                }
                val event = viewModel.events.collectAsStateWithLifecycle()
                val onAction = remember(viewModel) { viewModel::onAction }
                SecondOnboardingScreen(
                    event.value,
                    onAction
                )
            }
        }
    }
}
