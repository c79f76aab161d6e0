/*
 * Sends a plain GET to a caller-supplied absolute URL, allowing at most five seconds each for
 * connecting, socket inactivity and the whole request.
 */
package online.calsarex.client.android.main.data

import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

class LivenessApi(
    val httpClient: HttpClient,
) {
    suspend fun get(url: String): HttpResponse = httpClient.get(url) {
        timeout {
            requestTimeoutMillis = 5000L
            connectTimeoutMillis = 5000L
            socketTimeoutMillis = 5000L
        }
    }
}
