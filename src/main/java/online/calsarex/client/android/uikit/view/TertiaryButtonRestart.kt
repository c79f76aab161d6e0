/*
 * Keeps the arguments of a TertiaryButton_H8ZnsUI call and replays them with a GapComposer when
 * recomposition reaches this scope. Unlike the sibling restart classes, it stores no defaults
 * word, so the callee receives just one flags argument after the composer.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Recomposes TertiaryButton with the captured arguments.
class TertiaryButtonRestart : Function2<Any?, Any?, Any?> {
    val text: String
    val color: Long
    val modifier: Modifier
    val enabled: Boolean
    val loading: Boolean
    val radius: Dp?
    val onClick: Function0<Unit>
    val changed: Int

    constructor(text: String, color: Long, modifier: Modifier, enabled: Boolean, loading: Boolean, radius: Dp?, onClick: Function0<Unit>, changed: Int) {
        this.text = text
        this.color = color
        this.modifier = modifier
        this.enabled = enabled
        this.loading = loading
        this.radius = radius
        this.onClick = onClick
        this.changed = changed
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val gapComposer = composerArg as GapComposer
        // Bit 0 of the stored flags is forced on before updateChangedFlags. The changedArg given
        // to invoke is not used.
        TertiaryButton_H8ZnsUI(this.text, this.color, this.modifier, this.enabled, this.loading, this.radius, this.onClick, gapComposer, Updater.updateChangedFlags(this.changed or 1))
        return Unit
    }
}
