/*
 * Data-free, serializable navigation destination kept as the single shared INSTANCE. Equality
 * accepts any MainDestination, the hash is a constant and the text form is the class name, so the
 * object works as a value. serializer() fetches the kotlinx serializer from a cached lazy holder.
 */
package online.calsarex.client.android.main;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.uikit.view.HeaderKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class MainDestination implements VpnnDestinations {
    public static final MainDestination INSTANCE = new MainDestination();
    /**
     * The serializer is built on the first serializer() call. In PUBLICATION mode, racing first
     * calls may each build one, but all later calls return the same stored serializer.
     */
    public static final Object $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new HeaderKt$$ExternalSyntheticLambda0(8));

    private MainDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainDestination)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "MainDestination";
    }

    public final int hashCode() {
        return -591808564;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
