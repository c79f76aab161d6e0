package online.calsarex.client.android.main;

/**
 * toString matches MainNavCommand$LogOut, so log text alone does not tell the two apart.
 */
public final class MainAction$LogOut extends MainAction {
    public static final MainAction$LogOut INSTANCE = new MainAction$LogOut();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainAction$LogOut)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "LogOut";
    }

    public final int hashCode() {
        return 2076632192;
    }
}
