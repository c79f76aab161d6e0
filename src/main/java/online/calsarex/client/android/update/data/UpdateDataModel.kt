/*
 * Holds the decoded remote update config: an optional version and a minimum required version, each
 * with a download link and per-language messages.
 */
package online.calsarex.client.android.update.data

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDataModel(
    val availableVersion: String,
    val availableUpdateLocalizedText: Map<String, String>,
    val availableDownloadUrl: String,
    val requiredVersion: String,
    val requiredUpdateLocalizedText: Map<String, String>,
    val requiredDownloadUrl: String
)
