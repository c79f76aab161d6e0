package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination. Every NavigateBack instance compares equal to INSTANCE.
 */
@Serializable
public final class NavigateBack implements VpnnDestinations {
    public static final NavigateBack INSTANCE = new NavigateBack();
    /**
     * Created on first use. With PUBLICATION, concurrent callers may each build one, but all
     * receive the first stored serializer.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(11));

    private NavigateBack() {
    }

    public final KSerializer<NavigateBack> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "NavigateBack";
    }

    public int hashCode() {
        // A constant hash keeps equal instances in the same hash bucket.
        return -1306627418;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof NavigateBack;
    }
}
