/*
 * Captures the arguments of one NazarlinkSecondButton_oC9nPe0 call so the composer can run it
 * again on recomposition. invoke ignores changedArg and rebuilds the flags from the stored changed
 * word with bit 0 set by `or 1`. The defaults word is forwarded exactly as stored.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

// Recomposes NazarlinkSecondButton with the captured arguments.
class NazarlinkSecondButtonRestart : Function2<Any?, Any?, Any?> {
    val text: String
    val color: Long
    val modifier: Modifier
    val enabled: Boolean
    val content: Function2<Any?, Any?, Any?>
    val onClick: Function0<Unit>
    val changed: Int
    val defaults: Int

    constructor(text: String, color: Long, modifier: Modifier, enabled: Boolean, content: Function2<Any?, Any?, Any?>, onClick: Function0<Unit>, changed: Int, defaults: Int) {
        this.text = text
        this.color = color
        this.modifier = modifier
        this.enabled = enabled
        this.content = content
        this.onClick = onClick
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val gapComposer = composerArg as GapComposer
        // content precedes onClick in this call, matching the callee's parameter order rather than
        // the usual click-last layout.
        NazarlinkSecondButton_oC9nPe0(this.text, this.color, this.modifier, this.enabled, this.content, this.onClick, gapComposer, Updater.updateChangedFlags(this.changed or 1), this.defaults)
        return Unit
    }
}
