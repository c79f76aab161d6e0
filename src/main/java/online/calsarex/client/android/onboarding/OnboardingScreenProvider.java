/*
 * Maps the flavor's product id to a fixed, ordered list of page items, and the list order is the
 * page order. Each case builds new item objects on every call from the client app's R class. Each
 * brand has its own item classes, and Peremen mixes two of them, ending on a login page that
 * carries three feature strings.
 */
package online.calsarex.client.android.onboarding;

import awg.share.product.config.BuildFlavor;

import java.util.List;

import st.uboo.android.client.R;

/**
 * Keeps the build flavor passed in, whose brand pager (VPNeko, Peremen, Nazarlink) gets its pages here.
 */
public final class OnboardingScreenProvider {
    /**
     * Set once in the constructor and read only by screens().
     */
    public final BuildFlavor buildFlavor;

    public OnboardingScreenProvider(BuildFlavor buildFlavor) {
        this.buildFlavor = buildFlavor;
    }

    /** The pages of the flavor's pager; the flavors with pages of their own (default, Ulta, Sotka) get none. */
    public List<CommonOnboardingScreenItem> screens() {
        // The lists come from List.of, so they are immutable, and adding or removing throws
        // UnsupportedOperationException. A null buildFlavor, or a null productId in the switch,
        // throws NullPointerException before any case runs.
        switch (buildFlavor.productId) {
            case VPNEKO:
                return List.of(
                        new VPNekoOnboardingScreenItem(R.drawable.ic_onboarding_logo_1, R.string.page_1_title, R.string.page_1_content),
                        new VPNekoOnboardingScreenItem(R.drawable.ic_onboarding_logo_2, R.string.page_2_title, R.string.page_2_content));
            case PEREMEN:
                return List.of(
                        new PeremenOnboardingScreenItem(R.string.page_1_title, R.string.page_1_content, R.string.page_1_b_next),
                        new PeremenOnboardingScreenItem(R.string.page_2_title, R.string.page_2_content, R.string.page_2_b_next),
                        new PeremenOnboardingScreenItemWithLogin(List.of(R.string.peremen_premium_ad_feature_1, R.string.peremen_premium_ad_feature_2, R.string.peremen_premium_ad_feature_3)));
            case NAZARLINK:
                return List.of(
                        new NazarlinkOnboardingScreenItem(R.drawable.ic_onboarding_logo_1, R.string.page_1_title, R.string.page_1_content, R.string.page_1_b_next),
                        new NazarlinkOnboardingScreenItem(R.drawable.ic_onboarding_logo_2, R.string.page_2_title, R.string.page_2_content, R.string.page_2_b_next));
            default:
                // Callers get an empty list here, not null, so they can iterate without a check.
                return List.of();
        }
    }
}
