package online.calsarex.client.android.main;

/**
 * Stateless command compared by type. Its constant hash stays consistent with that equality.
 */
public final class MainNavCommand$OpenExitDialog extends MainNavCommand {
    public static final MainNavCommand$OpenExitDialog INSTANCE = new MainNavCommand$OpenExitDialog();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$OpenExitDialog)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "OpenExitDialog";
    }

    public final int hashCode() {
        return -1013334188;
    }
}
