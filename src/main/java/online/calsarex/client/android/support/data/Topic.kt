/*
 * Serializable support topic whose fields all default, so missing keys decode as empty values.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable

@Serializable
data class Topic(
    val id: String = "",
    val title: String = "",
    val questions: List<Question> = emptyList()
)
