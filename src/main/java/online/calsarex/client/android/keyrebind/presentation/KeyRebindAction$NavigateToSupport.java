package online.calsarex.client.android.keyrebind.presentation;

/**
 * A singleton action compared by type alone. Any instance equals INSTANCE and returns the same
 * constant hash.
 */
public final class KeyRebindAction$NavigateToSupport extends KeyRebindAction {

    public static final KeyRebindAction$NavigateToSupport INSTANCE = new KeyRebindAction$NavigateToSupport();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyRebindAction$NavigateToSupport)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2077190863;
    }

    public final String toString() {
        return "NavigateToSupport";
    }
}
