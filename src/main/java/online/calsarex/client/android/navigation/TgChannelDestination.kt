package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Dialog that offers the Telegram channel; the channel travels inside the route.
 */
@Serializable
data class TgChannelDestination(val channel: String) : VpnnDestinations
