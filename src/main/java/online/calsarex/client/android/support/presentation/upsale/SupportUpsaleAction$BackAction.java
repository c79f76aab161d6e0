package online.calsarex.client.android.support.presentation.upsale;

/**
 * Stateless, so one shared instance is enough. Equality is by type only.
 */
public final class SupportUpsaleAction$BackAction implements SupportUpsaleAction {
    public static final SupportUpsaleAction$BackAction INSTANCE = new SupportUpsaleAction$BackAction();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportUpsaleAction$BackAction)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Constant, consistent with the type-only equals.
     */
    public int hashCode() {
        return -1129617881;
    }

    public String toString() {
        return "BackAction";
    }
}
