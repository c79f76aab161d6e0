package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/** A FAQ question's link, opened in the support graph's web page. */
@Serializable
data class SupportWebDestination(val url: String) : VpnnDestinations
