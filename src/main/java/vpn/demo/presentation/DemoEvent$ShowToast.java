package vpn.demo.presentation;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

public final class DemoEvent$ShowToast extends vpn.demo.presentation.DemoEvent {
    public final int i;


    public DemoEvent$ShowToast(int i)
    {
        this.i = i;
    }

    /**
     * Value equality on i alone; ShowToast events with equal i are interchangeable.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DemoEvent$ShowToast)) {
            return false;
        }
        return this.i == ((DemoEvent$ShowToast) other).i;
    }

    @Override
    public final int hashCode() {
        // Hash is i itself, e.g. 5 hashes to 5.
        return Integer.hashCode(this.i);
    }

    @Override
    public final String toString() {
        return ObjectListKt$$ExternalSyntheticOutline0.m(this.i, "ShowToast(i=", ")");
    }
}
