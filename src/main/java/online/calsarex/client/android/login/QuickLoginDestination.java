package online.calsarex.client.android.login;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

/**
 * A stateless singleton destination. The private constructor keeps INSTANCE as the only value, and
 * the hash is a fixed constant.
 */
@Serializable
public final class QuickLoginDestination implements VpnnDestinations {

    public static final QuickLoginDestination INSTANCE = new QuickLoginDestination();
    public static final Lazy $cachedSerializer$delegate;

    static {
        Cookie$$ExternalSyntheticLambda0 serializerFactory = new Cookie$$ExternalSyntheticLambda0(27);
        // PUBLICATION tolerates duplicate builds on concurrent first access; every caller receives
        // the same published serializer.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    private QuickLoginDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickLoginDestination)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 245057793;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "QuickLoginDestination";
    }
}
