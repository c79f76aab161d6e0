package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination. Any PaymentGraph instance equals INSTANCE.
 */
@Serializable
public final class PaymentGraph implements VpnnDestinations {
    public static final PaymentGraph INSTANCE = new PaymentGraph();
    /**
     * Built on the first serializer() call. Under PUBLICATION, concurrent builds may happen, but
     * only the first result is kept.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(13));

    private PaymentGraph() {
    }

    public final KSerializer<PaymentGraph> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "PaymentGraph";
    }

    public int hashCode() {
        // A constant hash pairs with the type-only equals.
        return -842168426;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof PaymentGraph;
    }
}
