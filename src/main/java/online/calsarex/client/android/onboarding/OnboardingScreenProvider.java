package online.calsarex.client.android.onboarding;

import awg.share.product.config.BuildFlavor;

/**
 * Keeps the build flavor passed in; it stores nothing else.
 */
public final class OnboardingScreenProvider {
    public final BuildFlavor buildFlavor;

    public OnboardingScreenProvider(BuildFlavor buildFlavor) {
        this.buildFlavor = buildFlavor;
    }
}
