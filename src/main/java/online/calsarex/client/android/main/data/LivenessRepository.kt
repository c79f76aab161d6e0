/*
 * Probes a URL with a GET and succeeds only on exactly HTTP 200; call errors and any other status,
 * even 204, become failures.
 */
package online.calsarex.client.android.main.data

import io.ktor.http.HttpStatusCode

class LivenessRepository(
    private val api: LivenessApi,
    mapper: LivenessMapper,
) {
    suspend fun probe(url: String): Result<Unit> = runCatching {
        api.get(url)
    }.mapCatching { response ->
        if (response.status != HttpStatusCode.OK) {
            error("Tunnel liveness probe failed with HTTP ${response.status.value}")
        }
    }
}
