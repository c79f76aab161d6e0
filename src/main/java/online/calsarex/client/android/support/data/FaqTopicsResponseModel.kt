/*
 * Serializable FAQ payload whose absent fields decode to an empty description and no topics.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable

@Serializable
data class FaqTopicsResponseModel(
    val mainDescription: String = "",
    val topics: List<Topic> = emptyList(),
)
