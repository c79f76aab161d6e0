package online.calsarex.client.android.support.presentation.faq

data class CommonFaqScreenState(
    val description: String,
    val faqList: List<FaqItem>,
    val isChangeServerAvailable: Boolean,
    val isSupportAvailable: Boolean
) {
    data class FaqItem(
        val id: String,
        val label: String,
        val comment: String,
        val link: String?
    )
}
