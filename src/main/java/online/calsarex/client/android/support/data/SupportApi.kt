/*
 * Thin wrapper over a Ktor HttpClient: one POST sends an app report as JSON to a path under the
 * endpoint's base URL, and three GETs fetch a URL given by the caller. Each returns the raw
 * response without checking its status, so callers must read and check the response themselves.
 */
package online.calsarex.client.android.support.data

import awg.network.Endpoint
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class SupportApi(
    val endpoint: Endpoint,
    val httpClient: HttpClient
) {

    suspend fun appReport(body: AppReportRequestModel) =
        httpClient.request("${endpoint.baseUrl}/client-api/v1/app-report") {
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(body)
            method = HttpMethod.Post
        }

    /**
     * The three GET methods are identical, and each uses the URL exactly as given, without joining
     * it to the base URL.
     */
    suspend fun getYandexConfig(url: String) = httpClient.request(url) {
        method = HttpMethod.Get
    }


    suspend fun getGoogleConfig(url: String) = httpClient.request(url) {
        method = HttpMethod.Get
    }


    suspend fun getGithubConfig(url: String) = httpClient.request(url) {
        method = HttpMethod.Get
    }


}
