package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination. equals only checks the type.
 */
@Serializable
public final class MainGraph implements VpnnDestinations {
    public static final MainGraph INSTANCE = new MainGraph();
    /**
     * Lazily created. PUBLICATION may run the initializer more than once under contention, but one
     * value is published.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(10));

    private MainGraph() {
    }

    public final KSerializer<MainGraph> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "MainGraph";
    }

    public int hashCode() {
        // The constant hash matches the type-only equals.
        return 1856557351;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof MainGraph;
    }
}
