/*
 * Models main screen navigation commands as nested subclasses of MainNavCommand, which extends the
 * shared NavCommand type, each with a static INSTANCE for callers to pass around. The first five
 * classes override equals, hashCode and toString so that every object of a class counts as the
 * same command, hashes to one fixed number and prints a short name. The last five override
 * nothing, so they keep Object's identity equality and default text.
 */
package online.calsarex.client.android.main.navigation;

import online.calsarex.client.android.navigation.NavCommand;

/**
 * Base of main screen navigation commands, extending the shared NavCommand type.
 */
public abstract class MainNavCommand extends NavCommand {
    /**
     * Stateless command: equality is by type and the hash is a fixed constant.
     */
    public static final class Back extends MainNavCommand {
        public static final Back INSTANCE = new Back();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            if (!(other instanceof Back)) {
                return false;
            }
            // Back has no fields, so passing the type check is enough for equality; a fresh new
            // Back() equals INSTANCE.
            return true;
        }

        public final String toString() {
            return "Back";
        }

        public final int hashCode() {
            // Any constant keeps hashCode consistent with equals here, because all equal objects
            // share this one value; differing from the sibling commands spreads them across hash
            // buckets.
            return -53907637;
        }
    }

    /**
     * toString matches MainAction$LogOut, so log text alone does not tell the two apart.
     */
    public static final class LogOut extends MainNavCommand {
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
            // Returns a fixed literal rather than the runtime class name, so renaming the class
            // leaves this text unchanged.
            return "LogOut";
        }

        public final int hashCode() {
            return 33685198;
        }
    }

    /**
     * toString matches MainAction$NavToPayment, so logs cannot tell the command from the action.
     */
    public static final class NavToPayment extends MainNavCommand {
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
            return -1433444468;
        }
    }

    /**
     * Stateless command. The constructor is not private, so equals checks the type rather than
     * identity with INSTANCE.
     */
    public static final class OpenChangeServerDialog extends MainNavCommand {
        public static final OpenChangeServerDialog INSTANCE = new OpenChangeServerDialog();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenChangeServerDialog)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "OpenChangeServerDialog";
        }

        public final int hashCode() {
            return 1324578697;
        }
    }

    /**
     * Stateless command compared by type. Its constant hash stays consistent with that equality.
     */
    public static final class OpenExitDialog extends MainNavCommand {
        public static final OpenExitDialog INSTANCE = new OpenExitDialog();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenExitDialog)) {
                return false;
            }
            return true;
        }

        public final String toString() {
            return "OpenExitDialog";
        }

        public final int hashCode() {
            return -1013334188;
        }
    }

    /**
     * No equals or hashCode override, so Object identity applies: INSTANCE equals only itself, and
     * a second new OpenPremiumAppliedNotification() compares unequal to it.
     */
    public static final class OpenPremiumAppliedNotification extends MainNavCommand {
        public static final OpenPremiumAppliedNotification INSTANCE = new OpenPremiumAppliedNotification();
    }

    public static final class OpenPremiumAd extends MainNavCommand {
        public static final OpenPremiumAd INSTANCE = new OpenPremiumAd();
    }

    /**
     * As with its neighbours here, a hash-based set holding INSTANCE will not find another
     * separately built object of this class.
     */
    public static final class OpenDailyLimitBanner extends MainNavCommand {
        public static final OpenDailyLimitBanner INSTANCE = new OpenDailyLimitBanner();
    }

    public static final class OpenSubscriptionExpiredBanner extends MainNavCommand {
        public static final OpenSubscriptionExpiredBanner INSTANCE = new OpenSubscriptionExpiredBanner();
    }

    /**
     * Identity equality, as above; toString yields Object's default class-name-and-hash text
     * rather than a short literal.
     */
    public static final class NavigateToProfile extends MainNavCommand {
        public static final NavigateToProfile INSTANCE = new NavigateToProfile();
    }
}
