package online.calsarex.client.android.requestdeleted.presentation;

/**
 * Carries no data, so instances are equal by type alone. The constant hash code relies on that.
 */
public final class RequestDeletedAction$Confirm extends RequestDeletedAction {
    public static final RequestDeletedAction$Confirm INSTANCE = new RequestDeletedAction$Confirm();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestDeletedAction$Confirm)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1129261106;
    }

    public final String toString() {
        return "Confirm";
    }
}
