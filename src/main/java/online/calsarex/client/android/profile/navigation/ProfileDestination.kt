/*
 * Serializable route object with no fields, so a route carries only its type.
 */
package online.calsarex.client.android.profile.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data object ProfileDestination : VpnnDestinations
