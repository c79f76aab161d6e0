/*
 * Supplies the default brand image set: seven drawable resource IDs passed to BrandImages in a
 * fixed positional order.
 */
package online.calsarex.client.android.uikit.brand;

import st.uboo.android.client.R;

public final class BrandImageRegistry {

    public BrandImages defaults() {
        // Arguments are matched by position, so reordering these lines moves images between slots.
        return new BrandImages(
                R.drawable.ic_onboarding_logo_1,
                R.drawable.ic_onboarding_logo_3,
                R.drawable.ic_user_avatar_placeholder_guest,
                R.drawable.ic_user_avatar_placeholder_trial,
                R.drawable.ic_user_avatar_placeholder_premium,
                R.drawable.ic_user_avatar_placeholder_expired,
                R.drawable.ic_top_bar_profile
        );
    }
}
