/*
 * Immutable profile-screen state; every change returns a new instance through copy. The nullable
 * profile, subscription and referral fields stand for absent data. The two methods derive the next
 * state after loading and after dropping referral data.
 */
package online.calsarex.client.android.profile.presentation

import awg.share.data_store.models.ProtocolMode
import online.calsarex.client.android.profile.domain.ProfileData
import online.calsarex.client.android.profile.domain.ProfileMenuItemData
import online.calsarex.client.android.profile.domain.ReferralProgramData
import online.calsarex.client.android.profile.domain.SubscriptionData
import online.calsarex.client.android.profile.domain.SubscriptionStatus

data class CommonProfileScreenState(
    val profileData: ProfileData?,
    val subscriptionData: SubscriptionData?,
    val referralProgramData: ReferralProgramData?,
    val isReferralLinkCopied: Boolean,
    val isLoading: Boolean,
    val menuItems: List<ProfileMenuItemData>,
    val showLoginButton: Boolean,
    val showLogoutDialog: Boolean,
    val appVersionLabel: String = "v1.10.0.116",
    val selectedProtocolMode: ProtocolMode,
    val protocolChangeConfirm: ProtocolMode?,
    val isProtocolSelectorEnabled: Boolean,
    val isPaywallEnabled: Boolean,
) {
    fun clearReferralProgram(): CommonProfileScreenState {
        // Resets the copied flag together with the data, so no "copied" indicator outlives the
        // referral data it belonged to.
        return copy(referralProgramData = null, isReferralLinkCopied = false)
    }

    fun setResolvedContent(
        profile: ProfileData,
        subscription: SubscriptionData?,
        menuItems: List<ProfileMenuItemData>,
    ): CommonProfileScreenState {
        return copy(
            profileData = profile,
            subscriptionData = subscription,
            isLoading = false,
            menuItems = menuItems,
            showLoginButton = profile.subscriptionStatus == SubscriptionStatus.GUEST,
        )
    }
}
