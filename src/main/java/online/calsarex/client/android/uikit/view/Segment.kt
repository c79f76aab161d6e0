/*
 * Serializable description of one segment: required title, relativePath and typeKey, plus an
 * optional localized title and optional alternative paths that default to null.
 */
package online.calsarex.client.android.uikit.view

import kotlinx.serialization.Serializable

@Serializable
data class Segment(
    val title: String,
    val titleLocalized: LocalizedTitle? = null,
    val relativePath: String,
    val anonymousPath: String? = null,
    val relativePathVless: String? = null,
    val anonymousRelativePathVless: String? = null,
    val typeKey: String
)
