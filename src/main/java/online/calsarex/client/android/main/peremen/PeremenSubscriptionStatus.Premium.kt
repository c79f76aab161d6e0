package online.calsarex.client.android.main.peremen

import java.time.Instant

/**
 * paidUntil is nullable, so readers must handle a missing end instant.
 */
data class Premium(
    val paidUntil: Instant?,
) : PeremenSubscriptionStatus
