/*
 * Remembers one VpnnButton_mpcFF_s call and replays it with the current GapComposer when
 * recomposition asks. Its arguments are BaseButtonRestart's without the padding, border and
 * content parameters, and invoke forwards them in the same order as the callee. Flags come as two
 * words, re-encoded by Updater.updateChangedFlags on every replay, while defaults is passed on as
 * stored.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Recomposes VpnnButton with the captured arguments.
class VpnnButtonRestart : Function2<Any?, Any?, Any?> {
    val text: String
    val containerColor: Long
    val contentColor: Long
    val disabledContainerColor: Long
    val disabledContentColor: Long
    val modifier: Modifier
    val onClick: Function0<Unit>
    val enabled: Boolean
    val loading: Boolean
    /**
     * Nullable; null is forwarded as is, so VpnnButton_mpcFF_s decides how a missing radius is
     * drawn.
     */
    val radius: Dp?
    val changed: Int
    /**
     * Second flag word. Only the first word receives `or 1`, so this one is re-encoded by
     * updateChangedFlags with its bit 0 left as stored.
     */
    val changed1: Int
    val defaults: Int

    constructor(text: String, containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, modifier: Modifier, onClick: Function0<Unit>, enabled: Boolean, loading: Boolean, radius: Dp?, changed: Int, changed1: Int, defaults: Int) {
        this.text = text
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.disabledContainerColor = disabledContainerColor
        this.disabledContentColor = disabledContentColor
        this.modifier = modifier
        this.onClick = onClick
        this.enabled = enabled
        this.loading = loading
        this.radius = radius
        this.changed = changed
        this.changed1 = changed1
        this.defaults = defaults
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val gapComposer = composerArg as GapComposer
        // Argument order must follow VpnnButton_mpcFF_s: the composer sits between radius and the
        // three int words.
        VpnnButton_mpcFF_s(this.text, this.containerColor, this.contentColor, this.disabledContainerColor, this.disabledContentColor, this.modifier, this.onClick, this.enabled, this.loading, this.radius, gapComposer, Updater.updateChangedFlags(this.changed or 1), Updater.updateChangedFlags(this.changed1), this.defaults)
        return Unit
    }
}
