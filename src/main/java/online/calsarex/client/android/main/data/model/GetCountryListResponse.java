package online.calsarex.client.android.main.data.model;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import online.calsarex.client.android.support.data.Topic$$ExternalSyntheticLambda0;

@Serializable
public final class GetCountryListResponse {
    public static final GetCountryListResponse$Companion Companion = new GetCountryListResponse$Companion();

    public static final Lazy[] $childSerializers;
    public final List countryList;

    static {
        // The child serializer is created lazily in PUBLICATION mode. Concurrent first use may run
        // the factory more than once, but all callers see one published value.
        Topic$$ExternalSyntheticLambda0 serializerFactory = new Topic$$ExternalSyntheticLambda0(1);
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        $childSerializers = new Lazy[]{ResultKt.lazy(lazyThreadSafetyMode, serializerFactory)};
    }

    public GetCountryListResponse(int seenFields, List countryList) {
        // Bit 0 of seenFields records that "countries" was decoded. The field is required, so a
        // missing bit throws MissingFieldException.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, GetCountryListResponse$$serializer.INSTANCE.getDescriptor());
        }
        this.countryList = countryList;
    }
}
