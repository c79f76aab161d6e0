package online.calsarex.client.android.main;

/**
 * Base type for main screen actions. Most variants are stateless singletons compared by type.
 */
public abstract class MainAction {
    /**
     * The constructor is not private, so equals compares the type rather than identity with INSTANCE.
     */
    public static final class CloseExitDialog extends MainAction {
        public static final CloseExitDialog INSTANCE = new CloseExitDialog();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CloseExitDialog)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "CloseExitDialog";
        }

        public final int hashCode() {
            return 288344520;
        }
    }

    /**
     * Stateless action: any instance equals INSTANCE, and hashCode is a fixed constant.
     */
    public static final class Connect extends MainAction {
        public static final Connect INSTANCE = new Connect();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Connect)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "Connect";
        }

        public final int hashCode() {
            return 560862356;
        }
    }

    /**
     * toString matches MainNavCommand$LogOut, so log text alone does not tell the two apart.
     */
    public static final class LogOut extends MainAction {
        public static final LogOut INSTANCE = new LogOut();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LogOut)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "LogOut";
        }

        public final int hashCode() {
            return 2076632192;
        }
    }

    /**
     * toString matches MainNavCommand$NavToPayment, so logs cannot tell the action from the command.
     */
    public static final class NavToPayment extends MainAction {
        public static final NavToPayment INSTANCE = new NavToPayment();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavToPayment)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "NavToPayment";
        }

        public final int hashCode() {
            return 2087303102;
        }
    }

    /**
     * Stateless action: equality is by type, with a constant hash, so extra instances behave like
     * INSTANCE.
     */
    public static final class OnStart extends MainAction {
        public static final OnStart INSTANCE = new OnStart();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnStart)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "OnStart";
        }

        public final int hashCode() {
            return -1727384211;
        }
    }

    /**
     * Stateless action compared by type. Its constant hash keeps equal instances in the same bucket.
     */
    public static final class OpenKeyBot extends MainAction {
        public static final OpenKeyBot INSTANCE = new OpenKeyBot();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenKeyBot)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "OpenKeyBot";
        }

        public final int hashCode() {
            return 2109298152;
        }
    }

    /**
     * Stateless action. Any instance equals INSTANCE because the check is by type, not identity.
     */
    public static final class OpenSupportBot extends MainAction {
        public static final OpenSupportBot INSTANCE = new OpenSupportBot();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenSupportBot)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "OpenSupportBot";
        }

        public final int hashCode() {
            return 1961639544;
        }
    }

    /**
     * Stateless action compared by type, with a constant hash consistent with equals.
     */
    public static final class OpenTgChannel extends MainAction {
        public static final OpenTgChannel INSTANCE = new OpenTgChannel();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenTgChannel)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "OpenTgChannel";
        }

        public final int hashCode() {
            return -1067479024;
        }
    }

    /**
     * Carries the chosen index unchecked, so negative or out-of-range values pass through unchanged.
     */
    public static final class SelectType extends MainAction {
        public final int index;

        public SelectType(int index) {
            this.index = index;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only to another SelectType with the same index. The hash is the index itself, so
            // index 3 hashes to 3.
            return (obj instanceof SelectType) && this.index == ((SelectType) obj).index;
        }

        public final int hashCode() {
            return Integer.hashCode(this.index);
        }

        public final String toString() {
            return "SelectType(index="
                    + this.index + ")";
        }
    }

    /**
     * Stateless action. Type-based equality makes any new instance equal to INSTANCE.
     */
    public static final class ShowExitDialog extends MainAction {
        public static final ShowExitDialog INSTANCE = new ShowExitDialog();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowExitDialog)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "ShowExitDialog";
        }

        public final int hashCode() {
            return 613975033;
        }
    }
}
