/*
 * Serializable model of a geo-IP response carrying only the country.
 */
package vpn.feature.demo.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GeoIpResponse(
    val country: String,
)
