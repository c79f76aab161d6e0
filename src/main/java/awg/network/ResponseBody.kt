package awg.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Envelope of every API answer: the payload under data, or the error section.
 */
@Serializable
data class ResponseBody(
    val data: JsonElement? = null,
    val error: ErrorSection? = null
)
