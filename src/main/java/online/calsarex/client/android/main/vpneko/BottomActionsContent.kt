/*
 * Wraps a BottomActions call with fixed text and two callbacks in an object of the plain
 * composable function type.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.runtime.Composable
import online.calsarex.client.android.main.nazarlink.BottomActions

private class BottomActionsContent(
    private val text: String,
    private val onA: () -> Unit,
    private val onB: () -> Unit,
) : @Composable () -> Unit {
    @Composable override fun invoke() = BottomActions(text, onA, onB)
}
