/*
 * Wraps one call to VPNekoConnectButtonComposite in a composable function object. The connection
 * state, button flags, click handler, focus requester and modifier are captured at construction,
 * so the call can be handed around as content.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import online.calsarex.client.android.main.presentation.base.ConnectionState

internal class VPNekoButtonCompositeAction(
    private val connectionState: ConnectionState,
    private val isButtonEnabled: Boolean,
    private val isButtonLoading: Boolean,
    private val onClick: () -> Unit,
    private val setVisibleSnackbarFocusRequester: FocusRequester,
    private val modifier: Modifier,
    changed: Int,
    defaults: Int,
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        // Arguments are forwarded as captured and stay fixed for this object's lifetime, so new
        // state needs a new instance.
        VPNekoConnectButtonComposite(connectionState, isButtonEnabled, isButtonLoading, onClick, setVisibleSnackbarFocusRequester, modifier)
    }
}
