/*
 * Picks between two screen-content composables, the VPNeko MainContent and the Nazarlink
 * ConnectionContent. The chosen one is drawn with the same connection state, button flags, click
 * handler, focus requester and debug flag. The primary constructor is private, so the variant is
 * set only by which public overload is called.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

import online.calsarex.client.android.main.nazarlink.ConnectionContent as NazarlinkConnectionContent
import online.calsarex.client.android.main.presentation.base.ConnectionState

internal class VPNekoConnectContent private constructor(
    // 0 shows the VPNeko main content, 1 the Nazarlink connection content.
    private val variant: Int,
    private val connectionState: ConnectionState,
    private val isButtonEnabled: Boolean,
    private val isButtonLoading: Boolean,
    private val onClick: () -> Unit,
    private val setVisibleSnackbarFocusRequester: FocusRequester,
    private val isDebug: Boolean,
) : @Composable (() -> Unit) {

    /**
     * Selects variant 0. This overload starts with connectionState while the next starts with
     * isButtonEnabled, and Kotlin chooses between them by the parameter types in that order.
     */
    constructor(
        connectionState: ConnectionState,
        isButtonEnabled: Boolean,
        isButtonLoading: Boolean,
        onClick: () -> Unit,
        setVisibleSnackbarFocusRequester: FocusRequester,
        isDebug: Boolean,
        variable: Int,
    ) : this(0, connectionState, isButtonEnabled, isButtonLoading, onClick, setVisibleSnackbarFocusRequester, isDebug)

    /**
     * Selects variant 1, the Nazarlink content. The variable argument plays no part in the choice.
     */
    constructor(
        isButtonEnabled: Boolean,
        connectionState: ConnectionState,
        isButtonLoading: Boolean,
        isDebug: Boolean,
        onClick: () -> Unit,
        setVisibleSnackbarFocusRequester: FocusRequester,
        variable: Int,
    ) : this(1, connectionState, isButtonEnabled, isButtonLoading, onClick, setVisibleSnackbarFocusRequester, isDebug)

    @Composable
    override fun invoke() {
        when (variant) {
            // Both targets take the same six arguments in the same order, focus requester first
            // and debug flag last.
            0 -> MainContent(
                setVisibleSnackbarFocusRequester,
                onClick,
                connectionState,
                isButtonEnabled,
                isButtonLoading,
                isDebug,
            )
            else -> NazarlinkConnectionContent(
                setVisibleSnackbarFocusRequester,
                onClick,
                connectionState,
                isButtonEnabled,
                isButtonLoading,
                isDebug,
            )
        }
    }
}
