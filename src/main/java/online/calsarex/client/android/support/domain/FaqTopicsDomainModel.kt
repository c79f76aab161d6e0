package online.calsarex.client.android.support.domain

data class FaqTopicsDomainModel(
    val mainDescription: String,
    val topics: ArrayList<TopicDomainModel>
)
