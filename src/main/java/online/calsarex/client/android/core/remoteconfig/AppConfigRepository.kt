/*
 * Fetches a remote JSON configuration over HTTP and returns its top-level object as a map from key
 * to element. loadConfig tries three mirror URLs in a fixed order. Each attempt runs fetch and
 * then parseConfigResponse. Any exception in an attempt, such as a non-2xx status or a root that
 * is not an object, moves on to the next URL. The result is a failure only when all three attempts
 * throw.
 */
package online.calsarex.client.android.core.remoteconfig

import awg.share.product.config.SupportPaths
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.URLDecodeException
import io.ktor.http.takeFrom
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class AppConfigRepository(
    private val appConfigApi: AppConfigApi,
    private val json: Json,
) {
    // Each mirror is tried in turn; the first one that yields a JSON object wins.
    suspend fun loadConfig(paths: SupportPaths): Result<Map<String, JsonElement>> {
        val client = appConfigApi.httpClient
        return runCatching {
            parseConfigResponse(fetch(client, paths.appConfigGithubUrl))
        }.recoverCatching {
            parseConfigResponse(fetch(client, paths.appConfigGoogleUrl))
        }.recoverCatching {
            parseConfigResponse(fetch(client, paths.appConfigYandexUrl))
        }
    }

    private suspend fun fetch(client: HttpClient, url: String): HttpResponse {
        val request =
            HttpRequestBuilder().apply {
                // takeFrom parses the whole string into the builder's URL, including scheme, host,
                // path and query.
                this.url.takeFrom(url)
                method = HttpMethod.Get
            }
        return client.request(request)
    }

    suspend fun parseConfigResponse(response: HttpResponse): Map<String, JsonElement> {
        if (response.status.value !in SUCCESS_STATUS_RANGE) {
            // Throwing here makes recoverCatching move on to the next mirror; a 404 from the first
            // URL leads to a request to the second.
            throw URLDecodeException("Unexpected status code ${response.status.value}")
        }

        val root = json.decodeFromString<JsonElement>(response.bodyAsText())
        // An array or primitive root is rejected in the same way, so only an object can succeed.
        if (root !is JsonObject) throw URLDecodeException("Root JSON element is not an object")
        return root.toMap()
    }

    private companion object {
        val SUCCESS_STATUS_RANGE = 200..299
    }
}
