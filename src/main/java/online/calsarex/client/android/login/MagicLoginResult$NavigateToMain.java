package online.calsarex.client.android.login;

/**
 * Stateless result. Equality depends only on the type, so every instance matches INSTANCE.
 */
public final class MagicLoginResult$NavigateToMain implements MagicLoginResult {

    public static final MagicLoginResult$NavigateToMain INSTANCE = new MagicLoginResult$NavigateToMain();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MagicLoginResult$NavigateToMain)) {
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
