/*
 * Holds every argument of one BaseButton_KwVzauk call so the Compose runtime can replay that call
 * when its scope recomposes. The constructor only stores values. invoke casts the incoming
 * composer to GapComposer and forwards the stored arguments in the same order. It rebuilds the two
 * change-flag words on each call, while the defaults word passes through untouched. The changedArg
 * handed to invoke is never read; all flags come from the stored fields.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Recomposes BaseButton with the captured arguments.
class BaseButtonRestart : Function2<Any?, Any?, Any?> {
    val text: String
    val containerColor: Long
    val contentColor: Long
    val disabledContainerColor: Long
    val disabledContentColor: Long
    val modifier: Modifier
    val onClick: Function0<Unit>
    val enabled: Boolean
    val loading: Boolean
    val horizontalPadding: Float
    val verticalPadding: Float
    val radius: Dp?
    val borderColor: Long
    val disabledBorderColor: Long
    val content: Function2<Any?, Any?, Any?>
    /**
     * First change-flag word. invoke sets its bit 0 with `or 1` before calling
     * Updater.updateChangedFlags. That is the same bit ButtonRowContent passes to shouldExecute as
     * its first argument.
     */
    val changed: Int
    /**
     * Second flag word for the remaining parameters. It gets no `or 1`, so only the first word
     * carries bit 0 into BaseButton_KwVzauk.
     */
    val changed1: Int
    /**
     * Forwarded exactly as stored on every replay, unlike the two flag words, which are re-encoded
     * each time.
     */
    val defaults: Int

    constructor(text: String, containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, modifier: Modifier, onClick: Function0<Unit>, enabled: Boolean, loading: Boolean, horizontalPadding: Float, verticalPadding: Float, radius: Dp?, borderColor: Long, disabledBorderColor: Long, content: Function2<Any?, Any?, Any?>, changed: Int, changed1: Int, defaults: Int) {
        this.text = text
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.disabledContainerColor = disabledContainerColor
        this.disabledContentColor = disabledContentColor
        this.modifier = modifier
        this.onClick = onClick
        this.enabled = enabled
        this.loading = loading
        this.horizontalPadding = horizontalPadding
        this.verticalPadding = verticalPadding
        this.radius = radius
        this.borderColor = borderColor
        this.disabledBorderColor = disabledBorderColor
        this.content = content
        this.changed = changed
        this.changed1 = changed1
        this.defaults = defaults
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val gapComposer = composerArg as GapComposer
        // The argument order must match BaseButton_KwVzauk exactly: content comes before the
        // composer, and the three int words follow it. A swapped position would feed flags into
        // the wrong slot.
        BaseButton_KwVzauk(this.text, this.containerColor, this.contentColor, this.disabledContainerColor, this.disabledContentColor, this.modifier, this.onClick, this.enabled, this.loading, this.horizontalPadding, this.verticalPadding, this.radius, this.borderColor, this.disabledBorderColor, this.content, gapComposer, Updater.updateChangedFlags(this.changed or 1), Updater.updateChangedFlags(this.changed1), this.defaults)
        return Unit
    }
}
