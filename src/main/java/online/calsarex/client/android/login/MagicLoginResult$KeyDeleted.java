package online.calsarex.client.android.login;

/**
 * Type-only equality, so every instance equals INSTANCE and hashes the same.
 */
public final class MagicLoginResult$KeyDeleted implements MagicLoginResult {

    public static final MagicLoginResult$KeyDeleted INSTANCE = new MagicLoginResult$KeyDeleted();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MagicLoginResult$KeyDeleted)) {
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
