package online.calsarex.client.android.support.presentation.faq

data class CommonFaqScreenState(
    val mainDescription: String,
    val faqCategories: List<FaqCategory>,
    val isChangeServerAvailable: Boolean,
    val isSupportAvailable: Boolean
) {
    data class FaqCategory(
        val title: String,
        val items: List<FaqItem>
    )

    data class FaqItem(
        val id: String,
        val label: String,
        val comment: String,
        val link: String?
    )
}

/** What the FAQ screen sends: the support actions (its buttons and link questions). */
typealias CommonFaqScreenIntent = online.calsarex.client.android.support.SupportAction
