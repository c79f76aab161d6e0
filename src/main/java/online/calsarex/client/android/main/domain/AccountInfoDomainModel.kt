/*
 * Holds account and payment state, with a helper measuring time left until paidUntil.
 */
package online.calsarex.client.android.main.domain

import java.time.Duration
import java.time.Instant

data class AccountInfoDomainModel(
    val paidUntil: Instant?,
    val paymentLink: String,
    val publicRequestId: String,
    val isBrandNew: Boolean,
    val status: Status,
    val email: String,
    val autoRenewal: Boolean,
    val simplifiedStatus: String?,
) {
    /**
     * Returns null without paidUntil and goes negative once expired, e.g. paidUntil one minute
     * before instant gives -60.
     */
    fun secondsUntilExpiration(instant: Instant): Long? {
        return paidUntil?.let {
            Duration.between(instant, it).seconds
        }
    }
}
