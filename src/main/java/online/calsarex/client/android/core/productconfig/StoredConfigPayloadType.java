package online.calsarex.client.android.core.productconfig;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

/**
 * Constants serialize by name, so renaming one breaks decoding of data written under the old name.
 */
@Serializable
public enum StoredConfigPayloadType {
    RawAwgConfig,
    EncodedRequestConfig;

    public static final StoredConfigPayloadType$Companion Companion = new StoredConfigPayloadType$Companion();
    public static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Cookie$$ExternalSyntheticLambda0(20));
}
