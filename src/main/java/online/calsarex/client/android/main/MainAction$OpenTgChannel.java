package online.calsarex.client.android.main;

/**
 * Stateless action compared by type, with a constant hash consistent with equals.
 */
public final class MainAction$OpenTgChannel extends MainAction {
    public static final MainAction$OpenTgChannel INSTANCE = new MainAction$OpenTgChannel();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$OpenTgChannel)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "OpenTgChannel";
    }

    public final int hashCode() {
        return -1067479024;
    }
}
