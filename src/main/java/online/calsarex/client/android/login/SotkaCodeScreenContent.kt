/*
 * Chooses which magic-code screen composable renders for the given state, event, modifier and
 * action callback.
 */
package online.calsarex.client.android.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import online.calsarex.client.android.core.Event


import vpn.uikit.view.EnterMagicCodeScreen

class SotkaCodeScreenContent(
    private val state: MagicCodeState,
    private val event: Event,
    private val modifier: Modifier,
    private val onAction: (MagicCodeAction) -> Unit,
    private val classId: Int
) {
    @Composable
    fun Content() {
        // Only classId 0 shows SotkaCodeScreen; every other value shows EnterMagicCodeScreen with
        // the same arguments.
        when (classId) {
            0 -> {
                SotkaCodeScreen(state, event, modifier, onAction)
            }
            else -> {
                EnterMagicCodeScreen(state, event, modifier, onAction)
            }
        }
    }
}
