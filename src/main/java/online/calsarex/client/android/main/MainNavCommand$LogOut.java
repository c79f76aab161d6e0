package online.calsarex.client.android.main;

/**
 * toString matches MainAction$LogOut, so log text alone does not tell the two apart.
 */
public final class MainNavCommand$LogOut extends MainNavCommand {
    public static final MainNavCommand$LogOut INSTANCE = new MainNavCommand$LogOut();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$LogOut)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "LogOut";
    }

    public final int hashCode() {
        return 33685198;
    }
}
