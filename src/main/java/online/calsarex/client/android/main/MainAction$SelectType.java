package online.calsarex.client.android.main;

import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt$$ExternalSyntheticLambda0;

/**
 * Carries the chosen index unchecked, so negative or out-of-range values pass through unchanged.
 */
public final class MainAction$SelectType extends MainAction {
    public final int index;

    public MainAction$SelectType(int index) {
        this.index = index;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to another SelectType with the same index. The hash is the index itself, so
        // index 3 hashes to 3.
        return (obj instanceof MainAction$SelectType) && this.index == ((MainAction$SelectType) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return CoroutineAdapterKt$$ExternalSyntheticLambda0.m(
                this.index, "SelectType(index=", ")");
    }
}
