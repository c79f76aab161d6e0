/*
 * Registers the full-screen destinations, each built around a Koin view model whose route
 * navigator exposes navigation commands as a flow. Each screen collects that flow with lifecycle
 * awareness and passes the current command to HandleEffect inside a LaunchedEffect. The
 * updateState callback hands results back to the command's consume. UI state, and for two screens
 * an events value, flow down into the screen composables, while user actions go back through the
 * view model's onAction.
 */
package online.calsarex.client.android.main

import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import online.calsarex.client.android.keyrebind.presentation.KeyRebindScreen
import online.calsarex.client.android.keyrebind.presentation.KeyRebindViewModel
import online.calsarex.client.android.payment.presentation.QrScreen
import online.calsarex.client.android.payment.presentation.ViewModel as PaymentViewModel
import online.calsarex.client.android.payment.presentation.WebScreen
import org.koin.androidx.compose.koinViewModel

fun NavGraphBuilder.navGraphComposables(
    navController: NavHostController,
) {
    composable<MainFeature.MainDestination> {
        val vm = koinViewModel<MainVM>()

        val navigatorEffectFlow = vm.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
        val navCommand = navigatorEffectFlow.value
        // Keying the effect on the command restarts it only when a different command value
        // arrives. Recompositions that see the same value leave the running effect alone.
        LaunchedEffect(navCommand) {
            navCommand.HandleEffect(
                navController = navController,
                consumeTransition = true,
                updateState = {
                    navCommand.consume(it)
                },
            )
        }

        MainScreen(
            vm.uiState.collectAsStateWithLifecycle().value,
            vm.events.collectAsStateWithLifecycle().value,
            vm::onAction,
        )
    }

    composable<PaymentFeature.QrDestination> {
        koinViewModel<PaymentViewModel>().run {
            val navigatorEffectFlow = routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
            val navCommand = navigatorEffectFlow.value
            LaunchedEffect(navCommand) {
                navCommand.HandleEffect(
                    navController = navController,
                    consumeTransition = true,
                    updateState = {
                        navCommand.consume(it)
                    },
                )
            }

            // On TV the payment flow shows a QR screen that can send actions back. Other devices
            // get a web screen built from the state's url, with no action callback.
            if (ctxUtils.isTv()) {
                QrScreen(uiState.collectAsStateWithLifecycle().value, this::onAction)
            } else {
                WebScreen(uiState.collectAsStateWithLifecycle().value.url)
            }
        }
    }

    composable<KeyRebindFeature.KeyRebindDestination> {
        koinViewModel<KeyRebindViewModel>().run {
            val navCommand = routeNavigator.navCommandFlow.collectAsStateWithLifecycle().value
            // Unlike the main and QR screens, this screen passes consumeTransition as false to
            // HandleEffect.
            LaunchedEffect(navCommand) {
                navCommand.HandleEffect(
                    navController = navController,
                    consumeTransition = false,
                    updateState = {
                        navCommand.consume(it)
                    },
                )
            }
            KeyRebindScreen(
                uiState.collectAsStateWithLifecycle().value,
                events.collectAsStateWithLifecycle().value,
                this::onAction,
            )
        }
    }
}
