package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination. Equality depends only on the type.
 */
@Serializable
public final class OnboardingGraph implements VpnnDestinations {
    public static final OnboardingGraph INSTANCE = new OnboardingGraph();
    /**
     * Lazily initialized. PUBLICATION tolerates racing initializers and keeps the first value, so
     * every caller shares one serializer.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(12));

    private OnboardingGraph() {
    }

    public final KSerializer<OnboardingGraph> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "OnboardingGraph";
    }

    public int hashCode() {
        // A fixed hash stays consistent with the type-based equals.
        return 2052536453;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnboardingGraph;
    }
}
