/*
 * Decoded response whose JSON "success" field is read into isSuccess.
 */
package online.calsarex.client.android.changeserver.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeServerDTO(
    @SerialName("success")
    val isSuccess: Boolean
)
