package online.calsarex.client.android.support.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

import yads.ag0$$ExternalSyntheticLambda0;

/**
 * Route with no arguments, held as one singleton. Navigation matches it by type.
 */
@Serializable
public final class SupportTVDestination implements VpnnDestinations {
    public static final SupportTVDestination INSTANCE = new SupportTVDestination();
    public static final Lazy $cachedSerializer$delegate;

    /**
     * Every SupportTVDestination is equal to every other, because the type carries no data.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportTVDestination)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Constant, so equal instances always share a hash.
        return -822651572;
    }

    public String toString() {
        return "SupportTVDestination";
    }

    private SupportTVDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    static {
        ag0$$ExternalSyntheticLambda0 serializerFactory = new ag0$$ExternalSyntheticLambda0(1);
        // The serializer is made on first use. With PUBLICATION, concurrent first calls may each
        // construct it, but only one value is kept.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }
}
