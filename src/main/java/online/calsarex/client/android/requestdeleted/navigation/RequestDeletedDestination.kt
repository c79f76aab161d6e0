/*
 * Serializable route object with no fields; every instance equals every other.
 */
package online.calsarex.client.android.requestdeleted.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data object RequestDeletedDestination : VpnnDestinations
