/*
 * Serializable single HTTP check: URL, method, headers (none by default), timeout, and a flag, off
 * by default, to accept any status.
 */
package vpn.network.verifier.config

import kotlinx.serialization.Serializable

@Serializable
data class NetworkVerifierHttpRequestConfig(
    val url: String,
    val method: NetworkVerifierHttpMethod,
    val headers: Map<String, String> = emptyMap(),
    val timeoutMs: Long,
    val acceptAnyStatus: Boolean = false
)
