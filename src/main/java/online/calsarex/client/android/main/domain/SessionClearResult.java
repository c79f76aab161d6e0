package online.calsarex.client.android.main.domain;

/**
 * Outcome of clearing a session, implemented by the NavigateToLogin and RequiresRestart
 * singletons.
 */
public interface SessionClearResult {
    public static final class NavigateToLogin implements SessionClearResult {
        public static final NavigateToLogin INSTANCE = new NavigateToLogin();

        /**
         * Equality is by type, not identity, so any instance matches INSTANCE. The constant hashCode
         * stays consistent with that.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof NavigateToLogin) ? false : true;
            }
        }

        public int hashCode() {
            return 1860528996;
        }

        public String toString() {
            return "NavigateToLogin";
        }
    }

    public static final class RequiresRestart implements SessionClearResult {
        public static final RequiresRestart INSTANCE = new RequiresRestart();

        /**
         * Any instance equals any other of this type, which is why hashCode can return one fixed
         * value.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return !(other instanceof RequiresRestart) ? false : true;
            }
        }

        public int hashCode() {
            return -103706904;
        }

        public String toString() {
            return "RequiresRestart";
        }
    }
}
