package online.calsarex.client.android.onboarding;

/**
 * Base of stateless actions; every shown subtype compares equal by type alone.
 */
public abstract class MagicAction {
    /**
     * Carries no data. Equality is by type, which keeps the constant hashCode consistent with equals.
     */
    public static final class NavToLogin extends MagicAction {
        public static final NavToLogin INSTANCE = new NavToLogin();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof NavToLogin);
        }

        public int hashCode() {
            return 1301359357;
        }

        public String toString() {
            return "NavToLogin";
        }
    }

    /**
     * Stateless action: equality checks only the type, matching the single constant hash value.
     */
    public static final class OpenKeyBot extends MagicAction {
        public static final OpenKeyBot INSTANCE = new OpenKeyBot();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OpenKeyBot);
        }

        public int hashCode() {
            return 792788420;
        }

        public String toString() {
            return "OpenKeyBot";
        }
    }

    /**
     * No fields. Any instance equals INSTANCE, so a fixed hashCode satisfies the equals contract.
     */
    public static final class OpenTgChannel extends MagicAction {
        public static final OpenTgChannel INSTANCE = new OpenTgChannel();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof OpenTgChannel);
        }

        public int hashCode() {
            return 432442036;
        }

        public String toString() {
            return "OpenTgChannel";
        }
    }
}
