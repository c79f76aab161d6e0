package online.calsarex.client.android.navigation

import kotlinx.coroutines.flow.MutableStateFlow

import vpn.base.navigation.VpnnDestinations

/**
 * A screen's navigator: turns a route into a [NavCommand] and publishes it on [navCommandFlow],
 * which the graph collects and resets to Idle once handled.
 */
interface RouteNavigator {
    val navCommandFlow: MutableStateFlow<NavCommand>

    fun navigateToRoute(route: VpnnDestinations)
}
