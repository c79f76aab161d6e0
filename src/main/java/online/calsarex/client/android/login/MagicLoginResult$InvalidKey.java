package online.calsarex.client.android.login;

/**
 * Carries no data. Instances compare equal by type and share one fixed hash.
 */
public final class MagicLoginResult$InvalidKey implements MagicLoginResult {

    public static final MagicLoginResult$InvalidKey INSTANCE = new MagicLoginResult$InvalidKey();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MagicLoginResult$InvalidKey)) {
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
