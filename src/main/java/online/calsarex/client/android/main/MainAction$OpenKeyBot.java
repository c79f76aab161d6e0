package online.calsarex.client.android.main;

/**
 * Stateless action compared by type. Its constant hash keeps equal instances in the same bucket.
 */
public final class MainAction$OpenKeyBot extends MainAction {
    public static final MainAction$OpenKeyBot INSTANCE = new MainAction$OpenKeyBot();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$OpenKeyBot)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "OpenKeyBot";
    }

    public final int hashCode() {
        return 2109298152;
    }
}
