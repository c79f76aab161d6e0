package online.calsarex.client.android.login;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

/**
 * A stateless singleton destination with a private constructor. INSTANCE is the only instance, and
 * it hashes to a fixed constant.
 */
@Serializable
public final class EnterMagicCodeDestination implements VpnnDestinations {

    public static final EnterMagicCodeDestination INSTANCE = new EnterMagicCodeDestination();
    public static final Lazy $cachedSerializer$delegate;

    static {
        Cookie$$ExternalSyntheticLambda0 serializerFactory = new Cookie$$ExternalSyntheticLambda0(25);
        // PUBLICATION may build the serializer more than once under a race, but callers all see
        // one published value.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    private EnterMagicCodeDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnterMagicCodeDestination)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 514178555;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "EnterMagicCodeDestination";
    }
}
