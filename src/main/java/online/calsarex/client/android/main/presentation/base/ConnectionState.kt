package online.calsarex.client.android.main.presentation.base

/**
 * What the main screen's connect button shows: down, switching (TOGGLE) or up.
 */
enum class ConnectionState {
    DOWN,
    TOGGLE,
    UP,
}
