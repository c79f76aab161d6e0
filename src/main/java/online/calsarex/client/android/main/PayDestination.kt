/*
 * Serializable route type whose url value is handed to PayWebScreen.
 */
package online.calsarex.client.android.main

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

@Serializable
data class PayDestination(val url: String) : VpnnDestinations
