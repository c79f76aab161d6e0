/*
 * The three ends of a connect attempt, which callers branch on.
 */
package online.calsarex.client.android.tunnel

/**
 * Outcome of VlessConnectionCoordinator.connect().
 */
enum class VlessConnectionResult {
    Connected,
    SubscriptionExpired,
    Failed,
}
