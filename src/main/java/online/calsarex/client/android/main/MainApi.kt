package online.calsarex.client.android.main

import awg.network.Endpoint
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.path

/**
 * Builds GET requests against the endpoint's base URL.
 */
class MainApi(
    val endpoint: Endpoint,
    val httpClient: HttpClient,
) {
    suspend fun getAccountInfo(publicRequestId: String): HttpResponse =
        httpClient.get(endpoint.getBaseUrl() + "/client-api/v1/get-request") {
            // The id is sent as the public_request_id query parameter, not as part of the path.
            parameter("public_request_id", publicRequestId)
        }

    // Fixed route with no query parameters.
    suspend fun getCountryList(): HttpResponse =
        httpClient.get(endpoint.getBaseUrl() + "/client-api/v1/countries")

    /**
     * Unlike the other calls, the route comes from the caller's path, and every map entry is added
     * as a query parameter. An empty map adds no parameters.
     */
    suspend fun getVpnConfig(path: String, map: Map<String, String>): HttpResponse =
        httpClient.get(endpoint.getBaseUrl()) {
            url.path(path)
            map.forEach { (key, value) -> parameter(key, value) }
        }
}
