/*
 * Reads named string values from the remote config. The VPN connection list arrives as a JSON
 * string and is decoded into Segment objects.
 */
package online.calsarex.client.android.core

import awg.share.remoteconfig.RemoteConfigInterface
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import online.calsarex.client.android.uikit.view.Segment

class RemoteConfigRepository(
    val remoteConfig: RemoteConfigInterface,
){

    fun getTgBot(): String = remoteConfig.getString("tg_bot")
    fun getTgChannel(): String = remoteConfig.getString("tg_channel")
    fun getVpnList(): List<Segment> {

        val jsonConfig = remoteConfig.getString("vpn_connections_android")

        // A blank value gives an empty list instead of a decoding error.
        if (jsonConfig.isBlank()) {
            return emptyList()
        }

        // Unknown keys are skipped, but malformed JSON makes decodeFromString throw.
        return segmentJson.decodeFromString<List<Segment>>(jsonConfig)
    }

    /**
     * Skips unknown keys but keeps field names as written, unlike segmentJson.
     */
    val json = Json { ignoreUnknownKeys = true }

    /**
     * The connection list's keys are snake_case (relative_path, type_key, ...), Segment's fields are
     * camelCase.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val segmentJson = Json { ignoreUnknownKeys = true; namingStrategy = JsonNamingStrategy.SnakeCase }

}
