package online.calsarex.client.android.main;

/**
 * Stateless action. Any instance equals INSTANCE because the check is by type, not identity.
 */
public final class MainAction$OpenSupportBot extends MainAction {
    public static final MainAction$OpenSupportBot INSTANCE = new MainAction$OpenSupportBot();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$OpenSupportBot)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "OpenSupportBot";
    }

    public final int hashCode() {
        return 1961639544;
    }
}
