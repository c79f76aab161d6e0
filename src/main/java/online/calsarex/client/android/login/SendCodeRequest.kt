/*
 * Serializable request body pairing an email with its one-time code, sent as otp_code.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendCodeRequest(
    val email: String,
    @SerialName("otp_code")
    val code: String
)
