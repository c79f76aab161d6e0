package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/** The Chatwoot chat page of the support graph, at the given address. */
@Serializable
data class ChatwootDestination(val url: String) : VpnnDestinations
