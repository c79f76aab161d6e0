/*
 * Serializable model of an invite-link reply: a shareable link plus its invite code.
 */
package online.calsarex.client.android.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetInviteLinkResponse(
    val inviteLink: String,
    val inviteCode: String,
)
