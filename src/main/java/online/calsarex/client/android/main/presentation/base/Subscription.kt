package online.calsarex.client.android.main.presentation.base

/**
 * Subscription status shown on the main screen.
 */
enum class Subscription {
    PREMIUM,
    EXPIRED,
}
