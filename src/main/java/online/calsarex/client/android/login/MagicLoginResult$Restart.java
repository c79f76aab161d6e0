package online.calsarex.client.android.login;

/**
 * Stateless result. Every instance compares equal by type alone and hashes the same.
 */
public final class MagicLoginResult$Restart implements MagicLoginResult {

    public static final MagicLoginResult$Restart INSTANCE = new MagicLoginResult$Restart();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MagicLoginResult$Restart)) {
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
