package online.calsarex.client.android.main;

/**
 * toString matches MainAction$NavToPayment, so logs cannot tell the command from the action.
 */
public final class MainNavCommand$NavToPayment extends MainNavCommand {
    public static final MainNavCommand$NavToPayment INSTANCE = new MainNavCommand$NavToPayment();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$NavToPayment)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "NavToPayment";
    }

    public final int hashCode() {
        return -1433444468;
    }
}
