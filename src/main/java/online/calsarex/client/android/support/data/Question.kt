/*
 * Serializable FAQ entry: absent strings decode to empty, and text and link decode to null.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val id: String = "",
    val title: String = "",
    val type: String = "",
    val text: String? = null,
    val link: String? = null
)
