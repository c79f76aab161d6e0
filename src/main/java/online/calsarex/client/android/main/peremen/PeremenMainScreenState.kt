/*
 * Holds the immutable main-screen UI state: the shared connection and whitelist-warning fields,
 * plus a version label, segment list with a selected index, a connect-button flag and a bottom-bar
 * model whose variants are a timer with a mode, an expired marker or nothing.
 */
package online.calsarex.client.android.main.peremen

import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.WhitelistWarningState
import online.calsarex.client.android.uikit.view.Segment

data class PeremenMainScreenState(
    override val connectionState: ConnectionState,
    override val whitelistWarningState: WhitelistWarningState,
    val appVersionLabel: String,
    val bottomBar: BottomBarUiState,
    val segmentList: List<Segment>,
    val selectedIndex: Int,
    val isConnectButtonEnabled: Boolean,
) : BaseMainState() {
    /**
     * Replaces only the connection state, so the selected segment, bottom bar and every other
     * field carry over unchanged into the new copy.
     */
    override fun setConnectionState(state: ConnectionState): BaseMainState {
        return copy(
            connectionState = state,
        )
    }

    sealed interface BottomBarUiState {
        /**
         * The value is nullable, so a timer can show its title with no value text.
         */
        data class Timer(
            val mode: Mode,
            val title: String,
            val value: String?,
            val isWarning: Boolean,
        ) : BottomBarUiState

        object Expired : BottomBarUiState

        /** Nothing to show in the bottom bar. */
        object Empty : BottomBarUiState

        enum class Mode {
            TRIAL_REMAINING,
            PAID_REMAINING,
            FREE_AVAILABLE,
        }
    }
}
