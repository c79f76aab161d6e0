/*
 * Describes one connection entry decoded from JSON, with snake_case keys mapped onto the Kotlin
 * properties through SerialName.
 */
package awg.share.remoteconfig.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if title, relative_path or type_key is absent; every other field falls back to
 * null.
 */
@Serializable
data class ConnectionConfigDTO(
    val title: String,
    @SerialName("title_localized")
    val titleLocalized: Map<String, String>? = null,
    @SerialName("relative_path")
    val relativePath: String,
    @SerialName("anonymous_path")
    val anonymousPath: String? = null,
    @SerialName("relative_path_vless")
    val relativePathVless: String? = null,
    @SerialName("anonymous_relative_path_vless")
    val anonymousRelativePathVless: String? = null,
    @SerialName("type_key")
    val typeKey: String
)
