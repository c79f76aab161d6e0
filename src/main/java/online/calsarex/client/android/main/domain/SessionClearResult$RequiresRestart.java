package online.calsarex.client.android.main.domain;

public final class SessionClearResult$RequiresRestart implements SessionClearResult {
    public static final SessionClearResult$RequiresRestart INSTANCE = new SessionClearResult$RequiresRestart();

    /**
     * Any instance equals any other of this type, which is why hashCode can return one fixed
     * value.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof SessionClearResult$RequiresRestart) ? false : true;
        }
    }

    public int hashCode() {
        return -103706904;
    }

    public String toString() {
        return "RequiresRestart";
    }
}
