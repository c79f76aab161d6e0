package online.calsarex.client.android.keyrebind.data;

import awg.network.Endpoint;
import awg.share.DIKt$$ExternalSyntheticOutline0;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.HttpMethod;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLParserKt;
import io.ktor.util.AttributeKey;

import org.amnezia.awg.crypto.KeyPair;

public final class Api {

    public final Endpoint endpoint;
    public final HttpClient httpClient;

    public Api(Endpoint endpoint, HttpClient httpClient) {
        this.endpoint = endpoint;
        this.httpClient = httpClient;
    }

    /**
     * Sends a GET to the download-awg-key path with force_update_device=true and the given
     * public_request_id added as a query parameter.
     */
    public final Object rebindKey(String publicRequestId, KeyRebindRepository$rebindKey$1 continuation) {
        String urlString = DIKt$$ExternalSyntheticOutline0.m(
                endpoint.getBaseUrl(),
                "/client-api/v1/download-awg-key?force_update_device=true"
        );
        HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
        AttributeKey responseAdapterKey = HttpRequestKt.ResponseAdapterAttributeKey;
        URLBuilder url = httpRequestBuilder.url;
        URLParserKt.takeFrom(url, urlString);
        // append adds this parameter next to the query already parsed from the URL string, so
        // force_update_device is kept.
        url.parameters.append("public_request_id", publicRequestId);
        httpRequestBuilder.setMethod(HttpMethod.Get);
        return new KeyPair(httpRequestBuilder, httpClient).fetchResponse(continuation);
    }
}
