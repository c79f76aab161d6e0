package online.calsarex.client.android.payment.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/** The payment page at [url] in a web view. */
@Serializable
data class WebViewDestination(val url: String) : VpnnDestinations
