package online.calsarex.client.android.support.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Route with no arguments, held as one shared instance, so it can be passed and compared without
 * allocation.
 */
@Serializable
public final class SupportFaqDestination implements VpnnDestinations {
    public static final SupportFaqDestination INSTANCE = new SupportFaqDestination();
    public static final Lazy $cachedSerializer$delegate;

    /**
     * Equality is decided by type only, since there are no fields.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SupportFaqDestination)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Constant hash, consistent with the type-only equals.
        return -1321210344;
    }

    public String toString() {
        return "SupportFaqDestination";
    }

    private SupportFaqDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    static {
        Topic$$ExternalSyntheticLambda0 serializerFactory = new Topic$$ExternalSyntheticLambda0(29);
        // Created lazily. PUBLICATION allows duplicate construction under a race, but all callers
        // end up with one published serializer.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }
}
