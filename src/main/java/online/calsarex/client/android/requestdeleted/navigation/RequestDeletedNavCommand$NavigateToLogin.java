package online.calsarex.client.android.requestdeleted.navigation;

import vpn.base.navigation.VpnnNavigationCommand;

/**
 * This command has no fields, so any instance equals INSTANCE. Keep the hash code constant to
 * match.
 */
public final class RequestDeletedNavCommand$NavigateToLogin implements VpnnNavigationCommand {
    public static final RequestDeletedNavCommand$NavigateToLogin INSTANCE = new RequestDeletedNavCommand$NavigateToLogin();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestDeletedNavCommand$NavigateToLogin)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1754013123;
    }

    public final String toString() {
        return "NavigateToLogin";
    }
}
