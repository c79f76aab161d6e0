package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination. equals checks only the type.
 */
@Serializable
public final class ProfileGraph implements VpnnDestinations {
    public static final ProfileGraph INSTANCE = new ProfileGraph();
    /**
     * Lazily created. PUBLICATION may run racing initializers, but every caller gets the first
     * stored serializer.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(14));

    private ProfileGraph() {
    }

    public final KSerializer<ProfileGraph> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "ProfileGraph";
    }

    public int hashCode() {
        // A constant hash keeps equal instances consistent.
        return 878673363;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ProfileGraph;
    }
}
