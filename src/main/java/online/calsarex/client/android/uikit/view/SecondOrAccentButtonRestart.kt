/*
 * One restart lambda serves two buttons with identical parameter lists, SecondButton_H8ZnsUI and
 * AccentButton_H8ZnsUI. The variant passed last to the constructor picks the target. Both branches
 * cast the composer to GapComposer, set bit 0 of the stored change flags and forward defaults
 * unchanged.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Recomposes SecondButton (variant 0) or AccentButton (any other variant) with the captured arguments.
class SecondOrAccentButtonRestart : Function2<Any?, Any?, Any?> {
    /**
     * Only 0 selects SecondButton. Every other value, negatives included, recomposes AccentButton.
     */
    val variant: Int
    val text: String
    val color: Long
    val modifier: Modifier
    val enabled: Boolean
    val loading: Boolean
    val radius: Dp?
    val onClick: Function0<Unit>
    val changed: Int
    val defaults: Int

    constructor(text: String, color: Long, modifier: Modifier, enabled: Boolean, loading: Boolean, radius: Dp?, onClick: Function0<Unit>, changed: Int, defaults: Int, variant: Int) {
        this.variant = variant
        this.text = text
        this.color = color
        this.modifier = modifier
        this.enabled = enabled
        this.loading = loading
        this.radius = radius
        this.onClick = onClick
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        // Read once before the branch. Both calls derive their flags as
        // updateChangedFlags(changedValue or 1), so a wrong stored value affects whichever button
        // is chosen.
        val changedValue = this.changed
        when (variant) {
            0 -> {
                val gapComposer = composerArg as GapComposer
                SecondButton_H8ZnsUI(text, color, modifier, enabled, loading, radius, onClick, gapComposer, Updater.updateChangedFlags(changedValue or 1), defaults)
                return unit
            }
            else -> {
                val gapComposer2 = composerArg as GapComposer
                AccentButton_H8ZnsUI(text, color, modifier, enabled, loading, radius, onClick, gapComposer2, Updater.updateChangedFlags(changedValue or 1), defaults)
                return unit
            }
        }
    }
}
