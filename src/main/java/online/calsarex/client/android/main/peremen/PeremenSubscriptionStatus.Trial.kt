package online.calsarex.client.android.main.peremen

import java.time.Instant

/**
 * Same shape as Premium; only the type tells trial from paid.
 */
data class Trial(
    val paidUntil: Instant?,
) : PeremenSubscriptionStatus
