package online.calsarex.client.android.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data of a request-email-verification answer: the account the code was sent for.
 */
@Serializable
data class SendEmailResponse(
    @SerialName("public_request_id")
    val publicRequestId: String
)
