package online.calsarex.client.android.main.domain;

public final class SessionClearResult$NavigateToLogin implements SessionClearResult {
    public static final SessionClearResult$NavigateToLogin INSTANCE = new SessionClearResult$NavigateToLogin();

    /**
     * Equality is by type, not identity, so any instance matches INSTANCE. The constant hashCode
     * stays consistent with that.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof SessionClearResult$NavigateToLogin) ? false : true;
        }
    }

    public int hashCode() {
        return 1860528996;
    }

    public String toString() {
        return "NavigateToLogin";
    }
}
