package online.calsarex.client.android.main.data;

import io.ktor.client.HttpClient;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.HttpMethod;
import io.ktor.http.URLParserKt;
import io.ktor.util.AttributeKey;

import org.amnezia.awg.crypto.KeyPair;

public final class LivenessApi {
    public final HttpClient httpClient;

    public LivenessApi(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Probe GET to a full URL given by the caller. The 5000 ms limit is applied to the whole
     * request, to connecting and to socket inactivity, so an unreachable host fails within about
     * five seconds.
     */
    public final Object get(String url, LivenessRepository$probe$1 continuation) {
        HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
        AttributeKey attributeKey = HttpRequestKt.ResponseAdapterAttributeKey;
        url.getClass();
        URLParserKt.takeFrom(httpRequestBuilder.url, url);
        HttpTimeoutConfig httpTimeoutConfig = new HttpTimeoutConfig();
        Long timeoutMillis = Long.valueOf(5000L);
        httpTimeoutConfig.setRequestTimeoutMillis(timeoutMillis);
        httpTimeoutConfig.setConnectTimeoutMillis(timeoutMillis);
        httpTimeoutConfig.setSocketTimeoutMillis(timeoutMillis);
        httpRequestBuilder.setCapability(httpTimeoutConfig);
        httpRequestBuilder.setMethod(HttpMethod.Get);
        return new KeyPair(httpRequestBuilder, this.httpClient).fetchResponse(continuation);
    }
}
