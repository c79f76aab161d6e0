package online.calsarex.client.android.keyrebind.presentation;

/**
 * A singleton action. Equality checks only the type, so any two instances are equal and share one
 * hash.
 */
public final class KeyRebindAction$ChangeAccount extends KeyRebindAction {

    public static final KeyRebindAction$ChangeAccount INSTANCE = new KeyRebindAction$ChangeAccount();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyRebindAction$ChangeAccount)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 424522283;
    }

    public final String toString() {
        return "ChangeAccount";
    }
}
