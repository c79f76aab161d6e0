/*
 * A stateless effect object with one shared instance. Instances are told apart only by class, so
 * an effect handler can match it with equals or instanceof.
 */
package online.calsarex.client.android.requestdeleted.presentation;

import vpn.base.presentation.VpnnEffect;

public final class RequestDeletedEffect$RestartProcess implements VpnnEffect {
    public static final RequestDeletedEffect$RestartProcess INSTANCE = new RequestDeletedEffect$RestartProcess();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestDeletedEffect$RestartProcess)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Constant because every instance is equal to every other.
        return 634626007;
    }

    public final String toString() {
        return "RestartProcess";
    }
}
