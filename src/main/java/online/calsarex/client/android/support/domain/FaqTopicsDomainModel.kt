package online.calsarex.client.android.support.domain

/**
 * The FAQ as FaqTopicsMapper builds it from the help config.
 */
data class FaqTopicsDomainModel(
    val mainDescription: String,
    val topics: ArrayList<TopicDomainModel>
)
