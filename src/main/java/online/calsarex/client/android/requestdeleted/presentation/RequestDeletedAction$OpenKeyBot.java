package online.calsarex.client.android.requestdeleted.presentation;

/**
 * Carries no data, so every instance equals INSTANCE. The constant hash code keeps equality and
 * hashing consistent.
 */
public final class RequestDeletedAction$OpenKeyBot extends RequestDeletedAction {
    public static final RequestDeletedAction$OpenKeyBot INSTANCE = new RequestDeletedAction$OpenKeyBot();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestDeletedAction$OpenKeyBot)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -75213308;
    }

    public final String toString() {
        return "OpenKeyBot";
    }
}
