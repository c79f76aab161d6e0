package online.calsarex.client.android.main;

/**
 * Stateless command. The constructor is not private, so equals checks the type rather than
 * identity with INSTANCE.
 */
public final class MainNavCommand$OpenChangeServerDialog extends MainNavCommand {
    public static final MainNavCommand$OpenChangeServerDialog INSTANCE = new MainNavCommand$OpenChangeServerDialog();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$OpenChangeServerDialog)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "OpenChangeServerDialog";
    }

    public final int hashCode() {
        return 1324578697;
    }
}
