/*
 * Subscription state: days left, validity date text, title, message resource, payment button label
 * resource and guest-login availability.
 */
package online.calsarex.client.android.profile.domain

data class SubscriptionData(
    val leftDays: Int,
    val subscriptionValidDate: String,
    val title: ProfileText,
    val message: ProfileText.Resource,
    val paymentButtonLabelRes: Int,
    val loginAsGuestAvailable: Boolean,
)
