/*
 * Serializable navigation route that carries a bot name and a payload for the bot dialog.
 */
package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data class TgBotDestination(val bot: String, val payload: String) : VpnnDestinations
