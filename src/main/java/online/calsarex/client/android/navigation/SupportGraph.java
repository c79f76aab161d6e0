package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination. Every SupportGraph instance equals INSTANCE.
 */
@Serializable
public final class SupportGraph implements VpnnDestinations {
    public static final SupportGraph INSTANCE = new SupportGraph();
    /**
     * Created on first use. With PUBLICATION, simultaneous first calls may each build one, but
     * only the first value is published.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(15));

    private SupportGraph() {
    }

    public final KSerializer<SupportGraph> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "SupportGraph";
    }

    public int hashCode() {
        // A fixed hash matches the type-based equals.
        return -1889702035;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof SupportGraph;
    }
}
