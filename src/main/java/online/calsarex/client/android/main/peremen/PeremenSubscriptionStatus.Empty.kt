package online.calsarex.client.android.main.peremen

/**
 * A singleton holding no data; every Empty value is the same instance.
 */
object Empty : PeremenSubscriptionStatus
