package online.calsarex.client.android.login;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/**
 * A request with no fields. The private constructor leaves INSTANCE as the only instance, so it
 * serializes without any properties.
 */
@Serializable
public final class QuickLoginCreateRequest {

    public static final QuickLoginCreateRequest INSTANCE = new QuickLoginCreateRequest();
    public static final Lazy $cachedSerializer$delegate;

    static {
        Cookie$$ExternalSyntheticLambda0 serializerFactory = new Cookie$$ExternalSyntheticLambda0(26);
        // Under PUBLICATION, racing first calls may each create a serializer, but only the first
        // published value is returned.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    private QuickLoginCreateRequest() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickLoginCreateRequest)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1981961690;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "QuickLoginCreateRequest";
    }
}
