/*
 * ProfileData keeps the raw name beside its display text; ProfileStatusAppearance exposes its
 * three values as plain Java fields.
 */
package online.calsarex.client.android.profile.domain

data class ProfileData(
    val displayNameRaw: String,
    val subscriptionStatus: SubscriptionStatus,
    val displayName: ProfileText,
    val avatarRes: Int,
    val statusLabel: ProfileText,
)

data class ProfileStatusAppearance(@JvmField val avatarRes: Int, @JvmField val labelRes: Int, @JvmField val status: SubscriptionStatus)
