/*
 * Requests a fresh AWG key download that is bound to this device.
 */
package online.calsarex.client.android.keyrebind.data

import awg.network.Endpoint
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse

class Api(
    val endpoint: Endpoint,
    val httpClient: HttpClient
) {
    /**
     * The path already holds force_update_device=true; parameter appends the id, giving
     * …?force_update_device=true&public_request_id=abc for "abc".
     */
    suspend fun rebindKey(publicRequestId: String): HttpResponse =
        httpClient.get(endpoint.baseUrl + "/client-api/v1/download-awg-key?force_update_device=true") {
            parameter("public_request_id", publicRequestId)
        }
}
