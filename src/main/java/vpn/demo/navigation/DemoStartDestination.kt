/*
 * Serializable route of the demo start screen registered inside DemoGraph.
 */
package vpn.demo.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data object DemoStartDestination : VpnnDestinations
