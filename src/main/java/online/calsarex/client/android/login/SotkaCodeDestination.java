package online.calsarex.client.android.login;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

/**
 * A stateless singleton destination. The private constructor leaves INSTANCE as the only instance,
 * and its hash never changes.
 */
@Serializable
public final class SotkaCodeDestination implements VpnnDestinations {

    public static final SotkaCodeDestination INSTANCE = new SotkaCodeDestination();
    public static final Lazy $cachedSerializer$delegate;

    static {
        Cookie$$ExternalSyntheticLambda0 serializerFactory = new Cookie$$ExternalSyntheticLambda0(28);
        // PUBLICATION may run the factory more than once under contention, but all callers see one
        // serializer.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    private SotkaCodeDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SotkaCodeDestination)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 84298532;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "SotkaCodeDestination";
    }
}
