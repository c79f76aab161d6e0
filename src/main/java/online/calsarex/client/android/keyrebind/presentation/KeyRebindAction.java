/*
 * Key-rebind actions, each a VpnnAction subclass with one shared INSTANCE. ChangeAccount and
 * NavigateToSupport compare by type; Close, OpenKeyBot and Rebind keep Object's identity equality.
 */
package online.calsarex.client.android.keyrebind.presentation;

import vpn.base.presentation.VpnnAction;

/**
 * Actions of the key rebind screens. Each is a stateless singleton: callers send INSTANCE.
 */
public abstract class KeyRebindAction implements VpnnAction {
    public static final class ChangeAccount extends KeyRebindAction {

        public static final ChangeAccount INSTANCE = new ChangeAccount();

        /**
         * Any two ChangeAccount objects are equal, so a separately built one still matches
         * INSTANCE.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ChangeAccount)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Constant hash, consistent with equals treating every instance as the same value.
            return 424522283;
        }

        /**
         * Gives the bare class name for logs.
         */
        public final String toString() {
            return "ChangeAccount";
        }
    }

    public static final class NavigateToSupport extends KeyRebindAction {

        public static final NavigateToSupport INSTANCE = new NavigateToSupport();

        /**
         * Same type-only equality as ChangeAccount.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToSupport)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -2077190863;
        }

        public final String toString() {
            return "NavigateToSupport";
        }
    }

    public static final class Close extends KeyRebindAction {
        /**
         * No equals override here, so only INSTANCE itself matches; a second new Close() would
         * not.
         */
        public static final Close INSTANCE = new Close();

        public final String toString() {
            return "Close";
        }
    }

    public static final class OpenKeyBot extends KeyRebindAction {
        /**
         * Identity equality too: callers must send INSTANCE.
         */
        public static final OpenKeyBot INSTANCE = new OpenKeyBot();

        public final String toString() {
            return "OpenKeyBot";
        }
    }

    public static final class Rebind extends KeyRebindAction {
        /**
         * Identity equality too: callers must send INSTANCE.
         */
        public static final Rebind INSTANCE = new Rebind();

        public final String toString() {
            return "Rebind";
        }
    }
}
