package online.calsarex.client.android.support.presentation.upsale;

/**
 * Stateless action with one shared instance. Equality depends on the type, never on fields.
 */
public final class SupportUpsaleAction$OpenQuestions implements SupportUpsaleAction {
    public static final SupportUpsaleAction$OpenQuestions INSTANCE = new SupportUpsaleAction$OpenQuestions();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportUpsaleAction$OpenQuestions)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Constant hash, matching the type-only equality.
     */
    public int hashCode() {
        return -829471303;
    }

    public String toString() {
        return "OpenQuestions";
    }
}
