/*
 * Wraps WhitelistWarningContent with two callbacks in an object of the column-scoped composable
 * function type, so it can fill a column content slot.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import online.calsarex.client.android.main.presentation.screen.WhitelistWarningContent

private class WhitelistWarningColumn(
    private val onA: () -> Unit,
    private val onB: () -> Unit,
) : @Composable ColumnScope.() -> Unit {
    @Composable override fun ColumnScope.invoke() = WhitelistWarningContent(onA, onB)
}
