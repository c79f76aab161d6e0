package online.calsarex.client.android.login;

/**
 * Holds no data. Equality checks only the type, so every instance equals INSTANCE.
 */
public final class MagicLoginResult$ServerError implements MagicLoginResult {

    public static final MagicLoginResult$ServerError INSTANCE = new MagicLoginResult$ServerError();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MagicLoginResult$ServerError)) {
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
