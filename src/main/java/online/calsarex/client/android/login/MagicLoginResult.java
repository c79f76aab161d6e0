package online.calsarex.client.android.login;

/**
 * Outcome of a magic-code login attempt.
 */
public interface MagicLoginResult {
    /**
     * Equality and hash depend only on message. A null message makes equals and hashCode throw.
     */
    public static final class AppUpdate implements MagicLoginResult {

        public final String message;

        public AppUpdate(String message) {
            this.message = message;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof AppUpdate) {
                AppUpdate appUpdate = (AppUpdate) other;
                if (this.message.equals(appUpdate.message)) {
                    return true;
                }
            }
            return false;
        }

        public final int hashCode() {
            return this.message.hashCode();
        }

        public final String toString() {
            return "AppUpdate(message=" + this.message + ")";
        }
    }

    /**
     * Stateless result. Any instance equals INSTANCE because equality checks only the type.
     */
    public static final class InvalidCredentials implements MagicLoginResult {

        public static final InvalidCredentials INSTANCE = new InvalidCredentials();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InvalidCredentials)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 329116041;
        }

        public final String toString() {
            return "InvalidCredentials";
        }
    }

    /**
     * Carries no data. Instances compare equal by type and share one fixed hash.
     */
    public static final class InvalidKey implements MagicLoginResult {

        public static final InvalidKey INSTANCE = new InvalidKey();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InvalidKey)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 738738668;
        }

        public final String toString() {
            return "InvalidKey";
        }
    }

    /**
     * Type-only equality, so every instance equals INSTANCE and hashes the same.
     */
    public static final class KeyDeleted implements MagicLoginResult {

        public static final KeyDeleted INSTANCE = new KeyDeleted();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof KeyDeleted)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 201029054;
        }

        public final String toString() {
            return "KeyDeleted";
        }
    }

    /**
     * Stateless result. Equality depends only on the type, so every instance matches INSTANCE.
     */
    public static final class NavigateToMain implements MagicLoginResult {

        public static final NavigateToMain INSTANCE = new NavigateToMain();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToMain)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -716706135;
        }

        public final String toString() {
            return "NavigateToMain";
        }
    }

    /**
     * Carries no data. Any instance equals INSTANCE, and all share one constant hash code.
     */
    public static final class NavigateToRebind implements MagicLoginResult {

        public static final NavigateToRebind INSTANCE = new NavigateToRebind();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NavigateToRebind)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -1413198368;
        }

        public final String toString() {
            return "NavigateToRebind";
        }
    }

    /**
     * Stateless result. Every instance compares equal by type alone and hashes the same.
     */
    public static final class Restart implements MagicLoginResult {

        public static final Restart INSTANCE = new Restart();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Restart)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return -1799358581;
        }

        public final String toString() {
            return "Restart";
        }
    }

    /**
     * Holds no data. Equality checks only the type, so every instance equals INSTANCE.
     */
    public static final class ServerError implements MagicLoginResult {

        public static final ServerError INSTANCE = new ServerError();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ServerError)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 1596850177;
        }

        public final String toString() {
            return "ServerError";
        }
    }
}
