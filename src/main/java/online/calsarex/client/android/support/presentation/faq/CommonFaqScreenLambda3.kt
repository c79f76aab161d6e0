/*
 * Supplies three composable slot bodies of the FAQ screen, chosen by classId: the padded FAQ list
 * and two action buttons driven by the CommonFaqScreenState flags. Each body follows the same
 * pattern. It merges the parameter's change bit into the incoming flags, skips the body when the
 * flags say nothing changed, and otherwise emits its content inside a replace group. Button clicks
 * reach the shared function through a remembered wrapper that is rebuilt only when function
 * changes.
 */
package online.calsarex.client.android.support.presentation.faq

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.view.AccentButton_H8ZnsUI
import online.calsarex.client.android.uikit.view.TertiaryButton_H8ZnsUI

import online.calsarex.client.android.core.productString

import st.uboo.android.client.R

import vpn.demo.presentation.DemoScreenLambda0
import vpn.uikit.view.FaqList

class CommonFaqScreenLambda3(
    val state: CommonFaqScreenState,
    val function: (Any?) -> Unit,
    val classId: Int
) : (Any?, Any?, Any?) -> Any? {

    // classId selects which of the screen's composable blocks this instance runs:
    // 0 - FAQ list content, 1 - primary action button, otherwise - secondary support button.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val values = p1 as PaddingValues
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When the caller left the parameter's change bits (mask 6) unset, the composer is
                // asked directly: 4 marks the value as changed, 2 as the same.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(values)) 4 else 2
                }
                // The body is skipped only when the masked flags equal 18. For example, incoming
                // 0x10 with the values unchanged gives 0x10 or 2 = 0x12 = 18, so skipToGroupEnd
                // runs. With 4 instead, 0x14 masks to 20 and the list is drawn.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The scaffold's insets are applied first, then 16 dp side padding and 2 dp
                    // vertical padding inside them.
                    FaqList(
                        state,
                        function,
                        Modifier.padding(values).fillMaxSize().padding(horizontal = 16.dp, vertical = 2.dp),
                        composer,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // In the primary slot, change server wins when both actions are on, and
                    // support fills the slot only otherwise. The secondary slot therefore shows
                    // support in exactly the case this one does not.
                    if (state.isChangeServerAvailable) {
                        composer.startReplaceGroup(866655275)
                        val label = productString(R.string.profile_help_change_server_button_label, composer, 0)
                        val radius = composer.consume(LocalBrandUiTheme).metrics.accentButtonRadius
                        val functionChanged = composer.changed(function)
                        // The wrapper stays in the slot table across recompositions and is rebuilt
                        // only when function differs or nothing is stored yet, so the button keeps
                        // a stable click lambda.
                        var onClick = composer.rememberedValue()
                        if (functionChanged || onClick === Composer.Empty) {
                            onClick = DemoScreenLambda0(6, function)
                            composer.updateRememberedValue(onClick)
                        }
                        // (changed shl 6) and 0x380 moves the modifier's flag bits from mask 0xE
                        // to the slot of the third argument, modifier; for example, 4 becomes
                        // 0x100.
                        @Suppress("UNCHECKED_CAST")
                        AccentButton_H8ZnsUI(
                            label, 0L, modifier, false, false, radius, onClick as () -> Unit, composer,
                            (changed shl 6) and 0x380, 58
                        )
                        composer.end(false)
                    } else if (state.isSupportAvailable) {
                        composer.startReplaceGroup(867178865)
                        val label = productString(R.string.profile_help_write_to_support_button_label, composer, 0)
                        val radius = composer.consume(LocalBrandUiTheme).metrics.accentButtonRadius
                        val functionChanged = composer.changed(function)
                        var onClick = composer.rememberedValue()
                        if (functionChanged || onClick === Composer.Empty) {
                            onClick = DemoScreenLambda0(7, function)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        AccentButton_H8ZnsUI(
                            label, 0L, modifier, false, false, radius, onClick as () -> Unit, composer,
                            (changed shl 6) and 0x380, 58
                        )
                        composer.end(false)
                    } else {
                        // An empty group is still opened and closed, so every branch leaves a
                        // group with its own key and switching branches replaces the group instead
                        // of misaligning slots.
                        composer.startReplaceGroup(867621607)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Support appears here as a tertiary button only when change server has
                    // already taken the primary slot.
                    if (state.isChangeServerAvailable && state.isSupportAvailable) {
                        composer.startReplaceGroup(-1717489589)
                        val label = productString(R.string.profile_help_write_to_support_button_label, composer, 0)
                        val radius = composer.consume(LocalBrandUiTheme).metrics.tertiaryButtonRadius
                        val functionChanged = composer.changed(function)
                        var onClick = composer.rememberedValue()
                        if (functionChanged || onClick === Composer.Empty) {
                            onClick = DemoScreenLambda0(5, function)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        TertiaryButton_H8ZnsUI(
                            label, 0L, modifier, false, false, radius, onClick as () -> Unit, composer,
                            (changed shl 6) and 0x380
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1717063866)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
