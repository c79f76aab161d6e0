/*
 * Builds the profile menu entries for each subscription status. The support and logout items are
 * made once in the constructor and reused in every list. getMenuItems maps each of the five
 * statuses to an ordered list of them. Only the guest list depends on state: it includes logout
 * only when the product capabilities report an active override.
 */
package online.calsarex.client.android.profile;

import awg.share.product.config.ProductCapabilitiesImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import online.calsarex.client.android.profile.ProfileMenuItem.Logout;
import online.calsarex.client.android.profile.ProfileMenuItem.Support;
import online.calsarex.client.android.profile.domain.ProfileMenuItemData;
import online.calsarex.client.android.profile.domain.SubscriptionStatus;

import st.uboo.android.client.R;

public final class ProfileMenuItemsProvider {
    public final ProductCapabilitiesImpl productCapabilities;
    public final ProfileMenuItemData supportItem;
    public final ProfileMenuItemData logoutItem;

    public ProfileMenuItemsProvider(ProductCapabilitiesImpl productCapabilities) {
        this.productCapabilities = productCapabilities;
        // Both items are created once per provider, so every list returned by getMenuItems shares
        // these same two instances. The two items differ in their last flag: false for support,
        // true for logout.
        this.supportItem = new ProfileMenuItemData(Support.INSTANCE, R.string.profile_menu_support_label, null, false);
        this.logoutItem = new ProfileMenuItemData(Logout.INSTANCE, R.string.profile_menu_logout_label, null, true);
    }

    public final Map<SubscriptionStatus, List<ProfileMenuItemData>> getMenuItems() {
        // The guest list is built step by step and always starts with support. With no override a
        // guest gets [support]. With an active override the guest gets [support, logout].
        List<ProfileMenuItemData> listBuilder = new ArrayList<>();
        ProfileMenuItemData profileMenuItemData = this.supportItem;
        listBuilder.add(profileMenuItemData);
        if (this.productCapabilities.isProductOverrideActive()) {
            listBuilder.add(this.logoutItem);
        }
        // TRIAL, PREMIUM, GPAY and EXPIRED always get the fixed pair support then logout, whatever
        // the override says. The guest list is a mutable ArrayList, while the others come from
        // listOf.
        return MapsKt.mapOf(new Pair(SubscriptionStatus.GUEST, listBuilder), new Pair(SubscriptionStatus.TRIAL, CollectionsKt.listOf(profileMenuItemData, this.logoutItem)), new Pair(SubscriptionStatus.PREMIUM, CollectionsKt.listOf(profileMenuItemData, this.logoutItem)), new Pair(SubscriptionStatus.GPAY, CollectionsKt.listOf(profileMenuItemData, this.logoutItem)), new Pair(SubscriptionStatus.EXPIRED, CollectionsKt.listOf(profileMenuItemData, this.logoutItem)));
    }
}
