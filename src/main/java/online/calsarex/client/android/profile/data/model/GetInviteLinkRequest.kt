/*
 * Serializable model holding the public request id sent when asking for an invite link.
 */
package online.calsarex.client.android.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetInviteLinkRequest(
    val publicRequestId: String,
)
