package online.calsarex.client.android.main;

/**
 * The constructor is not private, so equals compares the type rather than identity with INSTANCE.
 */
public final class MainAction$CloseExitDialog extends MainAction {
    public static final MainAction$CloseExitDialog INSTANCE = new MainAction$CloseExitDialog();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$CloseExitDialog)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "CloseExitDialog";
    }

    public final int hashCode() {
        return 288344520;
    }
}
