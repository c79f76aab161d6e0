package online.calsarex.client.android.main.peremen

/**
 * Free time is counted in milliseconds as a Long.
 */
data class Guest(
    val availableFreeMillis: Long,
) : PeremenSubscriptionStatus
