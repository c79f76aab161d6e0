package online.calsarex.client.android.main;

/**
 * Stateless action: equality is by type, with a constant hash, so extra instances behave like
 * INSTANCE.
 */
public final class MainAction$OnStart extends MainAction {
    public static final MainAction$OnStart INSTANCE = new MainAction$OnStart();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$OnStart)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "OnStart";
    }

    public final int hashCode() {
        return -1727384211;
    }
}
