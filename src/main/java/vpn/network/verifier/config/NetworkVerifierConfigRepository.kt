/*
 * Reads the JSON text stored under one remote config key and decodes it into a
 * NetworkVerifierConfig, turning any failure into null.
 */
package vpn.network.verifier.config

import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import online.calsarex.client.android.core.remoteconfig.AwgNetworkVerifierConfigSource

class NetworkVerifierConfigRepository(
    val source: AwgNetworkVerifierConfigSource,
) {
    /**
     * Unknown JSON fields are skipped instead of failing the decode, so a remote value with extra
     * keys still parses.
     */
    val json = Json { ignoreUnknownKeys = true }

    // Returns null when the remote value is blank or cannot be parsed; cancellation is propagated.
    fun getNetworkVerifierConfig(): NetworkVerifierConfig? = try {
        val raw = source.remoteConfig.getString("connectivity_check_config")
        if (raw.isBlank()) null else json.decodeFromString<NetworkVerifierConfig>(raw)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        null
    }
}
