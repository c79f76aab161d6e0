package online.calsarex.client.android.keyrebind.navigation;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

/**
 * A stateless destination. Every instance compares equal and has one constant hash, so all
 * instances act as the same route.
 */
@Serializable
public final class KeyRebindDestination implements VpnnDestinations {

    public static final KeyRebindDestination INSTANCE = new KeyRebindDestination();
    public static final Lazy $cachedSerializer$delegate;

    static {
        Cookie$$ExternalSyntheticLambda0 serializerFactory = new Cookie$$ExternalSyntheticLambda0(22);
        // With PUBLICATION, concurrent first calls may each build a serializer, but all callers
        // get the single published one.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    private KeyRebindDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyRebindDestination)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 970178606;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "KeyRebindDestination";
    }
}
