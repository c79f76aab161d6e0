/*
 * Builds a ready-to-send verifier request from its config by filling the {{DEVICE_ID}} placeholder
 * in the URL and in header values. The device ID is read from the config source's data store only
 * when some placeholder needs it. The URL and each header value then go through the same resolve
 * check, which throws on any leftover braces.
 */
package vpn.network.verifier

import online.calsarex.client.android.core.remoteconfig.AwgNetworkVerifierConfigSource
import vpn.network.verifier.config.NetworkVerifierHttpMethod
import vpn.network.verifier.config.NetworkVerifierHttpRequestConfig
import io.ktor.http.HttpMethod

internal class NetworkVerifierHttpRequestMapper(
    private val configSource: AwgNetworkVerifierConfigSource,
) {

    suspend fun map(
        config: NetworkVerifierHttpRequestConfig,
    ): NetworkVerifierHttpRequest {
        // A missing or blank ID throws, so no request is built with an empty substitution.
        val deviceId = if (
            config.url.requiresDeviceId() ||
            config.headers.values.any { it.requiresDeviceId() }
        ) {
            configSource.dataStore.getDeviceId().orEmpty().also { value ->
                if (value.isBlank()) {
                    throw IllegalArgumentException("Device ID is unavailable")
                }
            }
        } else {
            null
        }

        return NetworkVerifierHttpRequest(
            url = config.url.resolve(deviceId).trim(),
            method = when (config.method) {
                NetworkVerifierHttpMethod.GET -> HttpMethod.Get
            },
            headers = config.headers.mapValues { (_, value) ->
                value.resolve(deviceId)
            },
            timeoutMs = config.timeoutMs,
            acceptAnyStatus = config.acceptAnyStatus,
        )
    }

    private companion object {
        const val DEVICE_ID = "{{DEVICE_ID}}"

        private fun String.requiresDeviceId(): Boolean = contains(DEVICE_ID)

        // Substitutes the device ID and rejects any placeholder left over
        private fun String.resolve(deviceId: String?): String {
            // A null ID means no placeholder was found, so the text passes through unchanged.
            val resolved = deviceId?.let { replace(DEVICE_ID, it) } ?: this
            // Example: with ID abc, "d={{DEVICE_ID}}" becomes "d=abc", but any other "{{" or "}}"
            // still throws, even literal text.
            if (resolved.contains("{{") || resolved.contains("}}")) {
                throw IllegalArgumentException("Unresolved placeholder")
            }
            return resolved
        }
    }
}
