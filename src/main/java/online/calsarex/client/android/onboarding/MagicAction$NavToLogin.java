package online.calsarex.client.android.onboarding;

/**
 * Carries no data. Equality is by type, which keeps the constant hashCode consistent with equals.
 */
public final class MagicAction$NavToLogin extends MagicAction {
    public static final MagicAction$NavToLogin INSTANCE = new MagicAction$NavToLogin();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof MagicAction$NavToLogin);
    }

    public int hashCode() {
        return 1301359357;
    }

    public String toString() {
        return "NavToLogin";
    }
}
