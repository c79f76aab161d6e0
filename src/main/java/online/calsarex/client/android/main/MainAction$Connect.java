package online.calsarex.client.android.main;

/**
 * Stateless action: any instance equals INSTANCE, and hashCode is a fixed constant.
 */
public final class MainAction$Connect extends MainAction {
    public static final MainAction$Connect INSTANCE = new MainAction$Connect();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$Connect)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "Connect";
    }

    public final int hashCode() {
        return 560862356;
    }
}
