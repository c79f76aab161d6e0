/*
 * Renders one of several main dashboard screens, chosen by the dashboard argument, all fed by a
 * single CommonMainViewModel. Navigation commands from the model's route navigator go to the
 * handler as they change, while UI state and one-off events are collected with lifecycle awareness
 * and passed down with the model's action callback.
 */
package online.calsarex.client.android.main.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.CommonMainScreen
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.presentation.screen.NaruzhuMainScreen
import online.calsarex.client.android.main.presentation.screen.SotkaMainScreen
import online.calsarex.client.android.main.presentation.screen.UboostScreen
import online.calsarex.client.android.navigation.MainDashboard
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun MainDashboardContent(
    handler: MainNavCommandHandler,
    dashboard: MainDashboard,
) {
    val model: CommonMainViewModel = koinViewModel()
    val navCommand by model.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

    // Keyed on the command, so the handler runs on first composition and again only when a command
    // unequal to the previous one arrives.
    LaunchedEffect(navCommand) {
        handler.handleCommand(navCommand)
    }

    val screenState by model.uiState.collectAsStateWithLifecycle()
    // The screen sees Event.None until the events flow first emits.
    val event by model.events.collectAsStateWithLifecycle(Event.None)
    val onAction = model::onAction

    // Any dashboard other than these three falls back to CommonMainScreen, which takes the same
    // values under different parameter names.
    when (dashboard) {
        MainDashboard.SOTKA -> SotkaMainScreen(
            state = screenState,
            screenEvent = event,
            onMainAction = onAction,
        )
        MainDashboard.UBOOST -> UboostScreen(
            state = screenState,
            screenEvent = event,
            onMainAction = onAction,
        )
        MainDashboard.NARUZHU -> NaruzhuMainScreen(
            state = screenState,
            screenEvent = event,
            onMainAction = onAction,
        )
        else -> CommonMainScreen(
            state = screenState,
            event = event,
            onAction = onAction,
        )
    }
}
