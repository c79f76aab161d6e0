package online.calsarex.client.android.main;

/**
 * Stateless action. Type-based equality makes any new instance equal to INSTANCE.
 */
public final class MainAction$ShowExitDialog extends MainAction {
    public static final MainAction$ShowExitDialog INSTANCE = new MainAction$ShowExitDialog();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$ShowExitDialog)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "ShowExitDialog";
    }

    public final int hashCode() {
        return 613975033;
    }
}
