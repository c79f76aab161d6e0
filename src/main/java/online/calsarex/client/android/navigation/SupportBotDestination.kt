package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * The support bot; it carries no data.
 */
@Serializable
data object SupportBotDestination : VpnnDestinations
