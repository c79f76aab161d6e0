package online.calsarex.client.android.main.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton route with no entry in MainNavigator, so navigating to it there yields Idle.
 *
 * Serializer is created once on first access. With PUBLICATION, racing threads may compute it,
 * but the first stored result wins.
 */
@Serializable
data object MainDestination : VpnnDestinations
