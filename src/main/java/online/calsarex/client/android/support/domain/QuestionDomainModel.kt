/*
 * Domain-level question in which text and link may be null, unlike the other fields.
 */
package online.calsarex.client.android.support.domain

data class QuestionDomainModel(
    val id: String,
    val title: String,
    val type: String,
    val text: String?,
    val link: String?,
)
