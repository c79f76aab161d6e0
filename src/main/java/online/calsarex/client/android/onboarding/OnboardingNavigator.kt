/*
 * Turns a requested destination into an onboarding or app-wide NavCommand and stores it as the
 * flow's current value. The handler functions then navigate and compare-and-set it back to Idle.
 */
package online.calsarex.client.android.onboarding

import kotlinx.coroutines.flow.MutableStateFlow

import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination

import vpn.base.navigation.VpnnDestinations

/**
 * One command channel for every onboarding page; the onboarding graph performs each command and
 * resets the flow to Idle.
 */
class OnboardingNavigator : RouteNavigator {
    /**
     * Starts at Idle, so collectors see no pending command before the first navigateToRoute.
     */
    override val navCommandFlow = MutableStateFlow<NavCommand>(NavCommand.Idle)

    override fun navigateToRoute(route: VpnnDestinations) {
        // Routes not listed here publish Idle, which the handlers ignore. StateFlow skips equal
        // values, so asking twice for OnboardingSecondDestination before the first is handled
        // emits only once.
        navCommandFlow.value = when (route) {
            LoginGraph -> OnboardingNavCommand.NavToLogin
            MainGraph -> OnboardingNavCommand.NavToMain
            OnboardingSecondDestination -> OnboardingNavCommand.NavToNext
            is TgChannelDestination -> NavCommand.OpenTgChannel(route.channel)
            is TgBotDestination -> NavCommand.OpenTgBot(route.bot, route.payload)
            else -> NavCommand.Idle
        }
    }
}
