/*
 * Renders either the VPNeko connect button or the shared ConnectButton with the same modifier,
 * click handler, connection state and loading flag. Which button appears is fixed by the public
 * constructor used.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import online.calsarex.client.android.main.presentation.base.ConnectionState

import org.koin.viewmodel.ConnectButton

internal class VPNekoConnectButtonHost private constructor(
    // 0 shows the VPNeko connect button, 1 the shared one.
    private val variant: Int,
    private val isButtonLoading: Boolean,
    private val connectionState: ConnectionState,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
) : @Composable (() -> Unit) {

    /**
     * Selects variant 1, the shared ConnectButton. This overload differs from the next only in the
     * order of onClick and modifier, and that order is how Kotlin tells them apart.
     */
    constructor(
        isButtonLoading: Boolean,
        connectionState: ConnectionState,
        modifier: Modifier,
        onClick: () -> Unit,
        changed: Int,
    ) : this(1, isButtonLoading, connectionState, onClick, modifier)

    /**
     * Selects variant 0, the VPNeko button.
     */
    constructor(
        isButtonLoading: Boolean,
        connectionState: ConnectionState,
        onClick: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : this(0, isButtonLoading, connectionState, onClick, modifier)

    @Composable
    override fun invoke() {
        when (variant) {
            // Both targets take their arguments in the same order.
            0 -> VPNekoConnectButton(modifier, onClick, connectionState, isButtonLoading)
            else -> ConnectButton(modifier, onClick, connectionState, isButtonLoading)
        }
    }
}
