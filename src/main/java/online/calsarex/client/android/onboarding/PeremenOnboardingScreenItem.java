/*
 * Immutable value for one Peremen text page: heading, body and button label resource ids, with no
 * image. Equality, the hash and the text form cover these three ints in the same order.
 */
package online.calsarex.client.android.onboarding;

public final class PeremenOnboardingScreenItem implements CommonOnboardingScreenItem {

    public final int titleRes;

    public final int messageRes;
    public final int buttonLabelRes;

    public PeremenOnboardingScreenItem(int titleRes, int messageRes, int buttonLabelRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonLabelRes = buttonLabelRes;
    }

    /**
     * Compares only the three ids. An object of any other class is unequal, even another page item
     * type.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeremenOnboardingScreenItem)) {
            return false;
        }

        PeremenOnboardingScreenItem that = (PeremenOnboardingScreenItem) other;

        if (this.titleRes != that.titleRes) {
            return false;
        }
        if (this.messageRes != that.messageRes) {
            return false;
        }
        if (this.buttonLabelRes != that.buttonLabelRes) {
            return false;
        }
        return true;
    }

    /**
     * Folds the ids with multiplier 31 in declaration order. For ids 1, 2, 3 the steps give 1, 33
     * and 1026. Any field added to equals must be added here as well.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.titleRes);

        result = Integer.hashCode(this.messageRes) + ((result) * 31);

        result = Integer.hashCode(this.buttonLabelRes) + ((result) * 31);

        return result;
    }

    /**
     * Shows raw numeric ids rather than resolved text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("PeremenOnboardingScreenItem");
        builder.append("(titleRes=").append(this.titleRes);
        builder.append(", messageRes=").append(this.messageRes);
        builder.append(", buttonLabelRes=").append(this.buttonLabelRes);
        builder.append(")");

        return builder.toString();
    }
}
