/*
 * A stateless navigation command with one shared instance. Every instance of the class compares
 * equal to every other, so a navigator can match it by value or by identity.
 */
package online.calsarex.client.android.requestdeleted.navigation;

import vpn.base.navigation.VpnnNavigationCommand;

public final class RequestDeletedNavigateToLogin implements VpnnNavigationCommand {
    public static final RequestDeletedNavigateToLogin INSTANCE = new RequestDeletedNavigateToLogin();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestDeletedNavigateToLogin)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A fixed hash fits the equals rule above, where any two instances are equal.
        return 1754013123;
    }

    public final String toString() {
        return "NavigateToLogin";
    }
}
