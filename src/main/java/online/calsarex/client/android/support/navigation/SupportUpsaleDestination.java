package online.calsarex.client.android.support.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

import yads.ag0$$ExternalSyntheticLambda0;

/**
 * Route with no arguments, held as one shared instance, compared by type alone.
 */
@Serializable
public final class SupportUpsaleDestination implements VpnnDestinations {
    public static final SupportUpsaleDestination INSTANCE = new SupportUpsaleDestination();
    public static final Lazy $cachedSerializer$delegate;

    /**
     * Any SupportUpsaleDestination is equal, since there are no fields to differ.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportUpsaleDestination)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Fixed hash, matching the type-only equality.
        return -1262945716;
    }

    public String toString() {
        return "SupportUpsaleDestination";
    }

    private SupportUpsaleDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    static {
        ag0$$ExternalSyntheticLambda0 serializerFactory = new ag0$$ExternalSyntheticLambda0(2);
        // Lazily built serializer. Racing first calls under PUBLICATION may run the factory twice,
        // but all of them see one stored result.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }
}
