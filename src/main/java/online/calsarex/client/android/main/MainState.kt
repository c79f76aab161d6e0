/*
 * Holds the main screen's display state as one immutable value with a three-way tunnel status.
 */
package online.calsarex.client.android.main

internal data class MainState(
    val email: String,
    val connectActionText: String?,
    val isConnectButtonEnabled: Boolean,
    val tunnelState: TunnelState,
    val segmentList: List<ServerSegment>,
    val selectedIndex: Int,
    val leftDays: String?,
    val status: String?,
    val isLoading: Boolean
) {
    enum class TunnelState {
        DOWN, TOGGLE, UP
    }

    /**
     * Copies the state with only the tunnel forced to DOWN, keeping every other field as is.
     */
    fun connectingError() = copy(tunnelState = TunnelState.DOWN)
}
