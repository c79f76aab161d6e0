/*
 * Referral output: localized title and subtitle, invite code, link, and the filled-in sharing
 * text.
 */
package online.calsarex.client.android.profile.domain

data class ReferralProgramData(
    val title: ProfileText.Literal,
    val subtitle: ProfileText.Literal,
    val inviteCode: String,
    val inviteLink: String,
    val sharingText: String,
)
