/*
 * Answers RemoteConfigInterface lookups from an in-memory map of JSON elements. Each getter reads
 * a primitive by key and falls back to an empty string, false or 0 when the key is absent, is not
 * a primitive, or cannot be read as that type.
 */
package online.calsarex.client.android.core.remoteconfig

import awg.share.remoteconfig.RemoteConfigInterface
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull

/** Remote config values from the active product's static JSON config (set by LoadStaticRemoteConfigUseCase). */
class StaticJsonRemoteConfigSource : RemoteConfigInterface {

    var entries: Map<String, JsonElement> = emptyMap()

    /**
     * A JsonObject or JsonArray under the key gives null here, so each getter returns its default.
     */
    private fun primitive(key: String): JsonPrimitive? = entries[key] as? JsonPrimitive

    override fun getString(key: String): String = primitive(key)?.contentOrNull.orEmpty()

    override fun getBoolean(key: String): Boolean = primitive(key)?.booleanOrNull ?: false

    override fun getLong(key: String): Long = primitive(key)?.longOrNull ?: 0L
}
