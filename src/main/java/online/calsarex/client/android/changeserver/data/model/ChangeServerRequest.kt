/*
 * Request body serialized with snake_case JSON keys public_request_id and key_type, both
 * always-present, non-null strings.
 */
package online.calsarex.client.android.changeserver.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeServerRequest(
    @SerialName("public_request_id")
    val requestId: String,
    @SerialName("key_type")
    val keyType: String
)
