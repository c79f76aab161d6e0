/*
 * Serializable JSON body for the change-server POST, where countryCode is null when no country was
 * chosen.
 */
package awg.feature.changeserver.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChangeServerRequest(
    val requestId: String,
    val keyType: String,
    val countryCode: String? = null
)
