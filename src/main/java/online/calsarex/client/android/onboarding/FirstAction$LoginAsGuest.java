package online.calsarex.client.android.onboarding;

/**
 * Stateless action. Equality depends only on type, so the constant hash always agrees with equals.
 */
public final class FirstAction$LoginAsGuest extends FirstAction {
    public static final FirstAction$LoginAsGuest INSTANCE = new FirstAction$LoginAsGuest();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof FirstAction$LoginAsGuest);
    }

    public int hashCode() {
        return -2002113876;
    }

    public String toString() {
        return "LoginAsGuest";
    }
}
