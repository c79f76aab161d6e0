package online.calsarex.client.android.login;

/**
 * Stateless result. Any instance equals INSTANCE because equality checks only the type.
 */
public final class MagicLoginResult$InvalidCredentials implements MagicLoginResult {

    public static final MagicLoginResult$InvalidCredentials INSTANCE = new MagicLoginResult$InvalidCredentials();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MagicLoginResult$InvalidCredentials)) {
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
