/*
 * Immutable value for one VPNeko page: picture, heading and body resource ids, with a button label
 * that is the same for every page. Equality covers the three ids. The hash also folds in the
 * constant label id, which adds the same step for every instance, so equal items still hash alike.
 */
package online.calsarex.client.android.onboarding;

import st.uboo.android.client.R;

public final class VPNekoOnboardingScreenItem implements CommonOnboardingScreenItem {

    public final int imageRes;

    public final int titleRes;

    public final int messageRes;

    public VPNekoOnboardingScreenItem(int imageRes, int titleRes, int messageRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    /**
     * An object of any other class is unequal, even a Nazarlink item whose first three ids match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VPNekoOnboardingScreenItem)) {
            return false;
        }

        VPNekoOnboardingScreenItem that = (VPNekoOnboardingScreenItem) other;

        if (this.imageRes != that.imageRes) {
            return false;
        }
        if (this.titleRes != that.titleRes) {
            return false;
        }
        if (this.messageRes != that.messageRes) {
            return false;
        }
        return true;
    }

    /**
     * For ids 1, 2, 3 the fold gives 1, 33 and 1026, and then 1026 * 31 plus the label id. Int
     * overflow wraps the value but keeps it consistent with equals.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.imageRes);

        result = Integer.hashCode(this.titleRes) + ((result) * 31);

        result = Integer.hashCode(this.messageRes) + ((result) * 31);

        // The button label is always the fixed "next" resource
        result = R.string.onboarding_button_next_label + ((result) * 31);

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("VPNekoOnboardingScreenItem");
        builder.append("(imageRes=").append(this.imageRes);
        builder.append(", titleRes=").append(this.titleRes);
        builder.append(", messageRes=").append(this.messageRes);
        // The label id is a literal, unlike the three fields above, so it reads the same in every
        // string.
        builder.append(", buttonLabelRes=2131886571");
        builder.append(")");

        return builder.toString();
    }
}
