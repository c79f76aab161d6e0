/*
 * Serializable email request body; inviteCode is written under the invite_code key and defaults to
 * null.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendEmailRequest(
    val email: String,
    val reason: String,
    @SerialName("invite_code")
    val inviteCode: String? = null,
) {
    /**
     * Sets reason to "mobile_request", so callers give only the email and invite code.
     */
    constructor(email: String, inviteCode: String?) : this(email, "mobile_request", inviteCode)
}
