/*
 * Serializable route of the demo nested graph, started at DemoStartDestination.
 */
package vpn.demo.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data object DemoGraph : VpnnDestinations
