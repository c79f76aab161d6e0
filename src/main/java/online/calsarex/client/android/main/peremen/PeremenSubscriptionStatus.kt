package online.calsarex.client.android.main.peremen

import java.time.Instant

/**
 * Subscription state the Peremen main screen shows.
 */
sealed interface PeremenSubscriptionStatus {
    /**
     * A singleton holding no data; every Empty value is the same instance.
     */
    object Empty : PeremenSubscriptionStatus

    /** A non-paid account whose paid-until date has passed. */
    object Expired : PeremenSubscriptionStatus

    /**
     * Free time is counted in milliseconds as a Long.
     */
    data class Guest(
        val availableFreeMillis: Long,
    ) : PeremenSubscriptionStatus

    /**
     * paidUntil is nullable, so readers must handle a missing end instant.
     */
    data class Premium(
        val paidUntil: Instant?,
    ) : PeremenSubscriptionStatus

    /**
     * Same shape as Premium; only the type tells trial from paid.
     */
    data class Trial(
        val paidUntil: Instant?,
    ) : PeremenSubscriptionStatus
}
