package online.calsarex.client.android.main;

import awg.network.Endpoint;
import awg.share.DIKt$$ExternalSyntheticOutline0;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.HttpMethod;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLParserKt;
import io.ktor.util.AttributeKey;

import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClasses;

import online.calsarex.client.android.main.data.AccountRepository$getAccountResult$1;
import online.calsarex.client.android.main.data.ConfigRepository$getVpnConfig$1;
import online.calsarex.client.android.main.data.CountryServerDataSource$getCountryList$1;

import org.amnezia.awg.crypto.KeyPair;

/**
 * Builds GET requests against the endpoint's base URL. Each call passes the request, the client
 * and the continuation to KeyPair.fetchResponse and returns its result.
 */
public final class MainApi {
    public final Endpoint endpoint;
    public final HttpClient httpClient;

    public MainApi(Endpoint endpoint, HttpClient httpClient) {
        this.endpoint = endpoint;
        this.httpClient = httpClient;
    }

    public final Object getAccountInfo(String publicRequestId, AccountRepository$getAccountResult$1 continuation) {
        String requestUrl = DIKt$$ExternalSyntheticOutline0.m(this.endpoint.getBaseUrl(), "/client-api/v1/get-request");
        HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
        AttributeKey attributeKey = HttpRequestKt.ResponseAdapterAttributeKey;
        URLBuilder url = httpRequestBuilder.url;
        URLParserKt.takeFrom(url, requestUrl);
        url.getClass();
        // The id is sent as the public_request_id query parameter, not as part of the path.
        url.parameters.append("public_request_id", publicRequestId);
        httpRequestBuilder.setMethod(HttpMethod.Get);
        return new KeyPair(httpRequestBuilder, this.httpClient).fetchResponse(continuation);
    }

    public final Object getCountryList(CountryServerDataSource$getCountryList$1 continuation) {
        // Fixed route with no query parameters.
        String requestUrl = DIKt$$ExternalSyntheticOutline0.m(this.endpoint.getBaseUrl(), "/client-api/v1/countries");
        HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
        AttributeKey attributeKey = HttpRequestKt.ResponseAdapterAttributeKey;
        URLParserKt.takeFrom(httpRequestBuilder.url, requestUrl);
        httpRequestBuilder.setMethod(HttpMethod.Get);
        return new KeyPair(httpRequestBuilder, this.httpClient).fetchResponse(continuation);
    }

    /**
     * Unlike the other calls, the route comes from the caller's path, and every map entry is added
     * as a query parameter.
     */
    public final Object getVpnConfig(String path, Map map, ConfigRepository$getVpnConfig$1 continuation) {
        String baseUrl = this.endpoint.getBaseUrl();
        HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
        AttributeKey attributeKey = HttpRequestKt.ResponseAdapterAttributeKey;
        baseUrl.getClass();
        URLBuilder url = httpRequestBuilder.url;
        URLParserKt.takeFrom(url, baseUrl);
        url.getClass();
        KClasses.path(url, path);
        // Keys and values must be Strings or the casts throw ClassCastException. An empty map adds
        // no parameters.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            url.parameters.append(key, value);
        }
        httpRequestBuilder.setMethod(HttpMethod.Get);
        return new KeyPair(httpRequestBuilder, this.httpClient).fetchResponse(continuation);
    }
}
