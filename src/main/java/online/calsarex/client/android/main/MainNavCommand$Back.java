package online.calsarex.client.android.main;

/**
 * Stateless command: equality is by type and the hash is a fixed constant.
 */
public final class MainNavCommand$Back extends MainNavCommand {
    public static final MainNavCommand$Back INSTANCE = new MainNavCommand$Back();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$Back)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "Back";
    }

    public final int hashCode() {
        return -53907637;
    }
}
