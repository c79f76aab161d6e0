package online.calsarex.client.android.main;

/**
 * toString matches MainNavCommand$NavToPayment, so logs cannot tell the action from the command.
 */
public final class MainAction$NavToPayment extends MainAction {
    public static final MainAction$NavToPayment INSTANCE = new MainAction$NavToPayment();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$NavToPayment)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "NavToPayment";
    }

    public final int hashCode() {
        return 2087303102;
    }
}
