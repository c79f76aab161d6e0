/*
 * Hands callers the shared GetCountryListResponse$$serializer singleton instead of building a new
 * serializer.
 */
package online.calsarex.client.android.main.data.model;

import kotlinx.serialization.KSerializer;

public final class GetCountryListResponse$Companion {
    public final KSerializer serializer() {
        return GetCountryListResponse$$serializer.INSTANCE;
    }
}
