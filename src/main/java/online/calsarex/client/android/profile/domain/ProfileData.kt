package online.calsarex.client.android.profile.domain

data class ProfileData(
    val displayNameRaw: String,
    val subscriptionStatus: SubscriptionStatus,
    val displayName: ProfileText,
    val avatarRes: Int,
    val statusLabel: ProfileText,
)

data class ProfileStatusAppearance(val avatarRes: Int, val labelRes: Int, val status: SubscriptionStatus)
