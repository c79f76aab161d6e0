package online.calsarex.client.android.main.domain

/**
 * Whether a connect follows the server's access decision (signed-in config) or overrides it
 * (anonymous config, e.g. with a store subscription or after a rewarded ad).
 */
enum class LocalAccess {
    RESPECT_SERVER,
    OVERRIDE_SERVER,
}
