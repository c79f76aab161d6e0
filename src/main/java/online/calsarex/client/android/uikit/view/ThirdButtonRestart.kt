/*
 * Stores one ThirdButton_oC9nPe0 call's arguments and replays it on recomposition. The call
 * carries no radius, unlike SecondOrAccentButtonRestart. The flags are recomputed from changed
 * with bit 0 set, and defaults travels unchanged.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

// Recomposes ThirdButton with the captured arguments.
class ThirdButtonRestart : Function2<Any?, Any?, Any?> {
    val text: String
    val color: Long
    val modifier: Modifier
    val enabled: Boolean
    val loading: Boolean
    val onClick: Function0<Unit>
    val changed: Int
    val defaults: Int

    constructor(text: String, color: Long, modifier: Modifier, enabled: Boolean, loading: Boolean, onClick: Function0<Unit>, changed: Int, defaults: Int) {
        this.text = text
        this.color = color
        this.modifier = modifier
        this.enabled = enabled
        this.loading = loading
        this.onClick = onClick
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val gapComposer = composerArg as GapComposer
        // The `as GapComposer` cast throws for null or any other composer type before the button
        // is reached.
        ThirdButton_oC9nPe0(this.text, this.color, this.modifier, this.enabled, this.loading, this.onClick, gapComposer, Updater.updateChangedFlags(this.changed or 1), this.defaults)
        return Unit
    }
}
