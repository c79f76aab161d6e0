/*
 * Makes the change-server calls to the backend with Ktor and hands back the raw HttpResponse, so
 * callers do their own status checks and body parsing. Both calls build their URL from the
 * injected Endpoint base URL and treat an empty countryCode as meaning no country.
 */
package awg.feature.changeserver.data

import awg.feature.changeserver.data.model.ChangeServerRequest
import awg.network.Endpoint
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class ChangeServerApi(
    private val endpoints: Endpoint,
    private val httpClient: HttpClient
) {

    /**
     * Sends a JSON ChangeServerRequest as a POST body. An empty countryCode is sent as null rather
     * than as an empty string.
     */
    suspend fun changeServer(requestId: String, keyType: String, countryCode: String): HttpResponse {
        return httpClient.post(
            urlString = "${endpoints.baseUrl}/client-api/v1/change-server",
        ) {
            contentType(ContentType.Application.Json)
            setBody(
                ChangeServerRequest(
                    requestId = requestId,
                    keyType = keyType,
                    countryCode = countryCode.ifEmpty { null }
                )
            )
        }
    }

    /**
     * Sends the same three values as query parameters. iso_country_code is left out when
     * countryCode is empty, so "" produces only public_request_id and key_type.
     */
    suspend fun checkChangeServer(requestId: String, keyType: String, countryCode: String): HttpResponse {
        return httpClient.get(
            urlString = "${endpoints.baseUrl}/client-api/v1/check-change-server"
        ) {
            url {
                parameters.append("public_request_id", requestId)
                parameters.append("key_type", keyType)
                if (countryCode.isNotEmpty()) parameters.append("iso_country_code", countryCode)
            }
        }
    }
}
