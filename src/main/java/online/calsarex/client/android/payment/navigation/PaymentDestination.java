package online.calsarex.client.android.payment.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class PaymentDestination implements VpnnDestinations {
    public static final PaymentDestination INSTANCE = new PaymentDestination();
    /**
     * PUBLICATION lets several threads build the serializer at once. Only the first stored value
     * is kept.
     */
    public static final /* synthetic */ Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(23));

    private PaymentDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    /**
     * Any instance of this type is equal, so a deserialized copy still matches INSTANCE.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentDestination)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // This is a constant so it agrees with the type-only equals.
        return 1512979054;
    }

    public final String toString() {
        return "PaymentDestination";
    }
}
