/*
 * Holds a resolved verifier HTTP request: URL, method, headers, timeout and status tolerance.
 */
package vpn.network.verifier

import io.ktor.http.HttpMethod

internal data class NetworkVerifierHttpRequest(
    val url: String,
    val method: HttpMethod,
    val headers: Map<String, String>,
    val timeoutMs: Long,
    val acceptAnyStatus: Boolean,
)
