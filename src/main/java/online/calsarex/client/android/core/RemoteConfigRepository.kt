package online.calsarex.client.android.core

import awg.share.remoteconfig.RemoteConfigInterface
import kotlinx.serialization.json.Json
import online.calsarex.client.android.uikit.view.Segment

class RemoteConfigRepository(
    val remoteConfig: RemoteConfigInterface,
){

    fun getTgBot(): String = remoteConfig.getString("tg_bot")
    fun getTgChannel(): String = remoteConfig.getString("tg_channel")
    fun getVpnList(): List<Segment> {

        val jsonConfig = remoteConfig.getString("vpn_connections_android")

        // A blank value gives an empty list instead of a decode error.
        if (jsonConfig.isBlank()) {
            return emptyList()
        }

        return json.decodeFromString<List<Segment>>(jsonConfig)
    }

    /**
     * Extra keys in the remote JSON are skipped instead of failing the decode.
     */
    val json = Json { ignoreUnknownKeys = true }

}
