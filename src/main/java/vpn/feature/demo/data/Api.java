package vpn.feature.demo.data;

import awg.network.Endpoint;
import awg.share.DIKt$$ExternalSyntheticOutline0;

import io.ktor.util.AttributeKey;

public final class Api {

    public final Endpoint endpoint;
    public final io.ktor.client.HttpClient client;

    public Api(
        Endpoint endpoint,
        io.ktor.client.HttpClient client
    )
    {
        this.endpoint = endpoint;
        this.client = client;
    }

    /**
     * Sends a GET to the endpoint's base URL plus /client-api/v1/get-country; the continuation
     * makes this a suspending call.
     */
    public final Object getGeoIp(vpn.feature.demo.data.Repository$getGeoIp$1 continuation) {
        String url = DIKt$$ExternalSyntheticOutline0.m(this.endpoint.getBaseUrl(), "/client-api/v1/get-country");
        io.ktor.client.request.HttpRequestBuilder requestBuilder = new io.ktor.client.request.HttpRequestBuilder();
        AttributeKey key = io.ktor.client.request.HttpRequestKt.ResponseAdapterAttributeKey;
        // The full URL string is parsed into the builder's URL parts.
        io.ktor.http.URLParserKt.takeFrom(requestBuilder.url, url);
        requestBuilder.setMethod(io.ktor.http.HttpMethod.Get);
        return new org.amnezia.awg.crypto.KeyPair(requestBuilder, this.client).fetchResponse(continuation);
    }
}
