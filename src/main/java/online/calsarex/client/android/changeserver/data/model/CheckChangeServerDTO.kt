/*
 * Decoded response whose "is_change_server_available" JSON field is exposed as isAvailable, a
 * non-null boolean.
 */
package online.calsarex.client.android.changeserver.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckChangeServerDTO(
    @SerialName("is_change_server_available")
    val isAvailable: Boolean
)
