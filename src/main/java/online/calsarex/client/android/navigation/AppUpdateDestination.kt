package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Update-required screen; the link to the new version travels inside the route.
 */
@Serializable
data class AppUpdateDestination(val updateLink: String) : VpnnDestinations
