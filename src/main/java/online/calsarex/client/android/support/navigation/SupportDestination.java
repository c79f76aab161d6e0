package online.calsarex.client.android.support.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Route with no arguments, held as one singleton. Every reference to it is the same route.
 */
@Serializable
public final class SupportDestination implements VpnnDestinations {
    public static final SupportDestination INSTANCE = new SupportDestination();
    public static final Lazy $cachedSerializer$delegate;

    /**
     * Any SupportDestination counts as equal, because the type has no state.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportDestination)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Constant, to match the type-only equals.
        return 371682574;
    }

    public String toString() {
        return "SupportDestination";
    }

    private SupportDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    static {
        Topic$$ExternalSyntheticLambda0 serializerFactory = new Topic$$ExternalSyntheticLambda0(27);
        // PUBLICATION mode lets concurrent first callers each run the factory, but only one result
        // is stored and returned afterwards.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }
}
