package online.calsarex.client.android.support.presentation.upsale;

/**
 * Stateless action kept as a single shared instance. Any instance of this type compares equal.
 */
public final class SupportUpsaleAction$BuySubscription implements SupportUpsaleAction {
    public static final SupportUpsaleAction$BuySubscription INSTANCE = new SupportUpsaleAction$BuySubscription();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportUpsaleAction$BuySubscription)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fixed hash, so equal instances always hash alike.
     */
    public int hashCode() {
        return 371891417;
    }

    public String toString() {
        return "BuySubscription";
    }
}
