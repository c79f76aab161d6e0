package online.calsarex.client.android.support.presentation.upsale;

/**
 * User actions on the upsale screen. Each shown implementation is a stateless singleton.
 */
public interface SupportUpsaleAction {
    /**
     * Stateless, so one shared instance is enough. Equality is by type only.
     */
    public static final class BackAction implements SupportUpsaleAction {
        public static final BackAction INSTANCE = new BackAction();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BackAction)) {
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

    /**
     * Stateless action kept as a single shared instance. Any instance of this type compares equal.
     */
    public static final class BuySubscription implements SupportUpsaleAction {
        public static final BuySubscription INSTANCE = new BuySubscription();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BuySubscription)) {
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

    /**
     * Stateless action with one shared instance. Equality depends on the type, never on fields.
     */
    public static final class OpenQuestions implements SupportUpsaleAction {
        public static final OpenQuestions INSTANCE = new OpenQuestions();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof OpenQuestions)) {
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
}
