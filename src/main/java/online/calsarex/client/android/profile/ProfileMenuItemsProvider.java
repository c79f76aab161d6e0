package online.calsarex.client.android.profile;

import awg.share.product.config.ProductCapabilitiesImpl;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;

import okhttp3.MediaType$Companion;

import online.calsarex.client.android.profile.domain.ProfileMenuItemData;
import online.calsarex.client.android.profile.domain.SubscriptionStatus;

import st.uboo.android.client.R;

public final class ProfileMenuItemsProvider {
    public final ProductCapabilitiesImpl productCapabilities;
    public final ProfileMenuItemData supportItem;
    public final ProfileMenuItemData logoutItem;

    public ProfileMenuItemsProvider(ProductCapabilitiesImpl productCapabilities) {
        this.productCapabilities = productCapabilities;
        this.supportItem = new ProfileMenuItemData(Support.INSTANCE, R.string.profile_menu_support_label, 8);
        this.logoutItem = new ProfileMenuItemData(Logout.INSTANCE, R.string.profile_menu_logout_label, 4);
    }

    /**
     * Support always comes first. GUEST gets logout only while a product override is active,
     * checked on each call. TRIAL, PREMIUM, GPAY and EXPIRED always get support then logout. Any
     * other status has no entry in the map.
     */
    public final Map getMenuItems() {
        // The GUEST list is built step by step because its second item is conditional.
        ListBuilder listBuilder = MediaType$Companion.createListBuilder();
        ProfileMenuItemData profileMenuItemData = this.supportItem;
        listBuilder.add(profileMenuItemData);
        if (this.productCapabilities.isProductOverrideActive()) {
            listBuilder.add(this.logoutItem);
        }
        return MapsKt.mapOf(new Pair(SubscriptionStatus.GUEST, MediaType$Companion.build(listBuilder)), new Pair(SubscriptionStatus.TRIAL, MediaType$Companion.listOf(new ProfileMenuItemData[]{profileMenuItemData, this.logoutItem})), new Pair(SubscriptionStatus.PREMIUM, MediaType$Companion.listOf(new ProfileMenuItemData[]{profileMenuItemData, this.logoutItem})), new Pair(SubscriptionStatus.GPAY, MediaType$Companion.listOf(new ProfileMenuItemData[]{profileMenuItemData, this.logoutItem})), new Pair(SubscriptionStatus.EXPIRED, MediaType$Companion.listOf(new ProfileMenuItemData[]{profileMenuItemData, this.logoutItem})));
    }
}
