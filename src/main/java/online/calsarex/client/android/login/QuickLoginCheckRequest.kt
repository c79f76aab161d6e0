/*
 * Request body that serializes quickCode under the JSON key code.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuickLoginCheckRequest(
    @SerialName("code")
    val quickCode: String
)
