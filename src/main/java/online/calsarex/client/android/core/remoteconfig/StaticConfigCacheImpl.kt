/*
 * Persists one config snapshot as a single JSON string in the data store, tagged with the suffix
 * it was loaded for. write wraps the entries as an object with configSuffix and entries fields.
 * read decodes it and returns null when nothing is saved, the text is not a JSON object, the
 * suffix differs, or entries is not an object. Only one snapshot exists, so writing under a new
 * suffix replaces the old one.
 */
package online.calsarex.client.android.core.remoteconfig

import awg.share.data_store.DataStoreRepository
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

class StaticConfigCacheImpl(
    private val dataStoreRepository: DataStoreRepository,
    private val json: Json,
) {
    suspend fun read(configSuffix: String): Map<String, JsonElement>? {
        val saved = dataStoreRepository.getStaticConfigCacheRaw() ?: return null
        val root =
            runCatching { json.decodeFromString<JsonObject>(saved) }
                .getOrNull()
                ?: return null
        // A snapshot saved under suffix "a" yields null when read with "b", so the caller falls
        // back to the network.
        if (root["configSuffix"]?.jsonPrimitive?.contentOrNull != configSuffix) return null

        return (root["entries"] as? JsonObject)?.toMap()
    }

    suspend fun clear() {
        dataStoreRepository.clearStaticConfigCache()
    }

    suspend fun write(configSuffix: String, entries: Map<String, JsonElement>) {
        val payload =
            JsonObject(
                linkedMapOf(
                    "configSuffix" to JsonPrimitive(configSuffix),
                    "entries" to JsonObject(entries),
                ),
            )
        dataStoreRepository.saveStaticConfigCacheRaw(json.encodeToString(JsonObject.serializer(), payload))
    }
}
