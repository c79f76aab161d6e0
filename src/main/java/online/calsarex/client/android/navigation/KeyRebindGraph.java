package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination. Equality is by type, so any instance matches INSTANCE.
 */
@Serializable
public final class KeyRebindGraph implements VpnnDestinations {
    public static final KeyRebindGraph INSTANCE = new KeyRebindGraph();
    /**
     * Built once on first use. With PUBLICATION, concurrent first calls may each run the
     * initializer, but all get the first stored serializer.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(8));

    private KeyRebindGraph() {
    }

    public final KSerializer<KeyRebindGraph> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "KeyRebindGraph";
    }

    public int hashCode() {
        // A constant hash keeps hashCode consistent with the type-based equals.
        return -1191063667;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof KeyRebindGraph;
    }
}
