package online.calsarex.client.android.requestdeleted.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Equality is by type alone, so every instance matches INSTANCE and shares one constant hash code,
 * as equals requires.
 */
@Serializable
public final class RequestDeletedDestination implements VpnnDestinations {

    public static final RequestDeletedDestination INSTANCE = new RequestDeletedDestination();
    /**
     * Created lazily on first serializer() call. PUBLICATION allows concurrent factory runs, but
     * only one result is kept and returned to all callers.
     */
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(25));

    private RequestDeletedDestination() {
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestDeletedDestination)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1624994146;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "RequestDeletedDestination";
    }
}
