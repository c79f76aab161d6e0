/*
 * Serializable pair of optional title strings named ru and en, each null when absent.
 */
package online.calsarex.client.android.uikit.view

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedTitle(
    val ru: String? = null,
    val en: String? = null,
)
