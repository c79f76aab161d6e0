package vpn.demo.presentation;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

public final class DemoAction$ButtonAction implements vpn.base.presentation.VpnnAction {
    public final int i;

    public DemoAction$ButtonAction(int i) {
        this.i = i;
    }

    /**
     * Equality depends only on i, so two actions with the same i are interchangeable.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DemoAction$ButtonAction)) {
            return false;
        }
        DemoAction$ButtonAction buttonAction = (DemoAction$ButtonAction) other;
        return this.i == buttonAction.i;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns i itself, e.g. i=3 hashes to 3.
        return Integer.hashCode(this.i);
    }

    @Override
    public final String toString() {
        return ObjectListKt$$ExternalSyntheticOutline0.m(this.i, "ButtonAction(i=", ")");
    }
}
