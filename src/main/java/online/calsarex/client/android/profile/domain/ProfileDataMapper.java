/*
 * Turns a subscription status and an optional display string into the ProfileData shown on the
 * profile screen. It reads the current brand images once. It then picks an avatar and a status
 * label by switching on the status ordinal. Next it chooses the main text: a fixed resource for
 * guests, and otherwise the given string. The result bundles that string (with null turned into
 * empty), the input status, the text, the avatar and the label.
 */
package online.calsarex.client.android.profile.domain;

import online.calsarex.client.android.uikit.brand.BrandImageProvider;
import online.calsarex.client.android.uikit.brand.BrandImages;

import st.uboo.android.client.R;

import kotlin.NoWhenBranchMatchedException;

public final class ProfileDataMapper {
    public final BrandImageProvider brandImageProvider;

    public ProfileDataMapper(BrandImageProvider brandImageProvider) {
        this.brandImageProvider = brandImageProvider;
    }

    public final ProfileData getProfileData(SubscriptionStatus subscriptionStatus, String str) {
        SubscriptionStatus subscriptionStatus2;
        // Serves as a null check: a null status throws NullPointerException before any brand
        // lookup.
        subscriptionStatus.getClass();
        BrandImages current = this.brandImageProvider.current();
        // Read before the switch because ordinals 2 and 4 both use the premium avatar.
        int avatarPremium = current.getAvatarPremium();
        ProfileStatusAppearance appearance;
        // Cases are matched on ordinal numbers, so the mapping depends on the declaration order of
        // SubscriptionStatus. Reordering its constants would change which avatar and label each
        // status gets.
        switch (subscriptionStatus.ordinal()) {
            case 0:
                appearance = new ProfileStatusAppearance(current.getAvatarGuest(), R.string.profile_status_guest_label, SubscriptionStatus.GUEST);
                break;

            case 1:
                appearance = new ProfileStatusAppearance(current.getAvatarTrial(), R.string.profile_status_trial_label, SubscriptionStatus.TRIAL);
                break;

            case 2:
                subscriptionStatus2 = SubscriptionStatus.PREMIUM;
                appearance = new ProfileStatusAppearance(avatarPremium, R.string.profile_status_premium_label, subscriptionStatus2);
                break;

            case 3:
                appearance = new ProfileStatusAppearance(current.getAvatarExpired(), R.string.profile_status_expired_label, SubscriptionStatus.EXPIRED);
                break;

            case 4:
                subscriptionStatus2 = SubscriptionStatus.PREMIUM;
                // Ordinal 4 shares the premium avatar and the PREMIUM tag, but uses its own gpay
                // label resource.
                appearance = new ProfileStatusAppearance(avatarPremium, R.string.profile_gpay_status_label, subscriptionStatus2);
                break;

            // An unmatched ordinal throws, as a Kotlin when does.
            default:
                throw new NoWhenBranchMatchedException();
        }
        ProfileText text;
        // Guests always get a resource text, whatever str holds. For other statuses a null str
        // becomes "", so Literal never holds null; for example, (TRIAL, null) gives Literal("").
        if (subscriptionStatus == SubscriptionStatus.GUEST) {
            text = new ProfileText.Resource(R.string.profile_guest_label);
        } else {
            if (str == null) {
                str = "";
            }
            text = new ProfileText.Literal(str);
        }
        // The guest path skipped the earlier null replacement, so it is repeated here. This way
        // ProfileData always receives a non-null string.
        if (str == null) {
            str = "";
        }
        int labelRes = appearance.labelRes;
        ProfileText.Resource labelText = new ProfileText.Resource(labelRes);
        int avatarRes = appearance.avatarRes;
        // Only the avatar and label are taken from the appearance. The status stored is the
        // caller's input.
        return new ProfileData(str, subscriptionStatus, text, avatarRes, labelText);
    }
}
