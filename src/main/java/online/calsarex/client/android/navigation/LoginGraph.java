package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Stateless singleton destination. Any LoginGraph instance equals INSTANCE.
 */
@Serializable
public final class LoginGraph implements VpnnDestinations {
    public static final LoginGraph INSTANCE = new LoginGraph();
    /**
     * Created lazily on first serializer() call. Under PUBLICATION, racing initializations are
     * allowed and only the first result is kept.
     */
    public static final Lazy<KSerializer<Object>> $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Topic$$ExternalSyntheticLambda0(9));

    private LoginGraph() {
    }

    public final KSerializer<LoginGraph> serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "LoginGraph";
    }

    public int hashCode() {
        // A fixed value suits type-based equality.
        return -170196077;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LoginGraph;
    }
}
