/*
 * Domain-level topic holding its questions in a mutable ArrayList rather than a read-only List.
 */
package online.calsarex.client.android.support.domain

data class TopicDomainModel(
    val id: String,
    val title: String,
    val questions: ArrayList<QuestionDomainModel>
)
