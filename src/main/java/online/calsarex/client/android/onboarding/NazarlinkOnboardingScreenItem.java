/*
 * Immutable value that holds the four Android resource ids of one Nazarlink onboarding page:
 * picture, heading, body text and button label. Equality, hashing and the text form all cover
 * exactly these four ints, in the same order. Two pages built from the same ids therefore compare
 * equal and can replace each other in lists.
 */
package online.calsarex.client.android.onboarding;

public final class NazarlinkOnboardingScreenItem implements CommonOnboardingScreenItem {

    public final int imageRes;

    public final int titleRes;

    public final int messageRes;
    public final int buttonLabelRes;

    public NazarlinkOnboardingScreenItem(int imageRes, int titleRes, int messageRes, int buttonLabelRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonLabelRes = buttonLabelRes;
    }

    /**
     * Compares the ints field by field. An object of any other class is unequal, even another page
     * item type with the same ids, and null fails the instanceof test.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NazarlinkOnboardingScreenItem)) {
            return false;
        }

        NazarlinkOnboardingScreenItem that = (NazarlinkOnboardingScreenItem) other;

        if (this.imageRes != that.imageRes) {
            return false;
        }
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
     * Folds the fields with multiplier 31 in declaration order. For ids 1, 2, 3, 4 the steps give
     * 1, 33, 1026 and 31810. Real resource ids are large, so the products wrap around; this
     * changes the values but not their consistency with equals.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.imageRes);

        result = Integer.hashCode(this.titleRes) + ((result) * 31);

        result = Integer.hashCode(this.messageRes) + ((result) * 31);

        result = Integer.hashCode(this.buttonLabelRes) + ((result) * 31);

        return result;
    }

    /**
     * Prints the raw numeric ids, not resolved text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("NazarlinkOnboardingScreenItem");
        builder.append("(imageRes=").append(this.imageRes);
        builder.append(", titleRes=").append(this.titleRes);
        builder.append(", messageRes=").append(this.messageRes);
        builder.append(", buttonLabelRes=").append(this.buttonLabelRes);
        builder.append(")");

        return builder.toString();
    }
}
