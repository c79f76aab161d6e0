/*
 * Wraps a FullScreenAdDialog call with fixed text, a code and two callbacks in an object of the
 * plain composable function type.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.runtime.Composable

private class FullScreenAdDialogContent(
    private val text: String,
    private val code: Int,
    private val onClose: () -> Unit,
    private val onConfirm: () -> Unit,
) : @Composable () -> Unit {

    @Composable override fun invoke() {
        FullScreenAdDialog(text, code, onClose, onConfirm)
    }
}
