package online.calsarex.client.android.login;

/**
 * Carries no data. Any instance equals INSTANCE, and all share one constant hash code.
 */
public final class MagicLoginResult$NavigateToRebind implements MagicLoginResult {

    public static final MagicLoginResult$NavigateToRebind INSTANCE = new MagicLoginResult$NavigateToRebind();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MagicLoginResult$NavigateToRebind)) {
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
