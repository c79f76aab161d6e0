package vpn.demo.presentation;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

public final class DemoEvent$Log extends vpn.demo.presentation.DemoEvent {
    public final int i;


    public DemoEvent$Log(int i)
    {
        this.i = i;
    }

    /**
     * Value equality on i alone; two Log events with the same i are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DemoEvent$Log)) {
            return false;
        }
        return this.i == ((DemoEvent$Log) other).i;
    }

    @Override
    public final int hashCode() {
        // Hash is i itself, e.g. 7 gives 7.
        return Integer.hashCode(this.i);
    }

    @Override
    public final String toString() {
        return ObjectListKt$$ExternalSyntheticOutline0.m(this.i, "Log(i=", ")");
    }
}
