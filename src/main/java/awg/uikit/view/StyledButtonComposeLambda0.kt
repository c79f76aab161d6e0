/*
 * Replays one of five text-button composables on recomposition. invoke casts p1 to the composer,
 * never reads p2, and calls the button chosen by [classId] with the captured modifier, text,
 * onClick and enabled values. The flags captured at construction are passed on with bit 0 set,
 * through Updater.updateChangedFlags.
 */
package awg.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import okhttp3.MediaType
import online.calsarex.client.android.uikit.view.HeaderKt

/**
 * Recomposition callback for the text buttons; [classId] selects which button is drawn again.
 */
class StyledButtonComposeLambda0 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val text: String?
    val modifier: Modifier?
    val enabled: Boolean
    val onClick: Function0<*>?
    val changed: Int

    /**
     * This constructor always builds classId 2, so the instance draws HeaderKt.VPNekoThirdButton.
     */
    constructor(changed: Int, modifier: Modifier?, text: String?, onClick: Function0<*>?, enabled: Boolean) {
        classId = 2
        this.text = text
        this.modifier = modifier
        this.enabled = enabled
        this.onClick = onClick
        this.changed = changed
    }

    /**
     * The two general constructors differ only in parameter order. Both store classId as given, so
     * the caller picks the button.
     */
    constructor(modifier: Modifier?, text: String?, enabled: Boolean, onClick: Function0<*>?, changed: Int, classId: Int) {
        this.classId = classId
        this.modifier = modifier
        this.text = text
        this.enabled = enabled
        this.onClick = onClick
        this.changed = changed
    }

    constructor(text: String?, enabled: Boolean, modifier: Modifier?, onClick: Function0<*>?, changed: Int, classId: Int) {
        this.classId = classId
        this.text = text
        this.enabled = enabled
        this.modifier = modifier
        this.onClick = onClick
        this.changed = changed
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Any classId above 3, or any negative one, falls to the else branch and draws
        // NaruzhuSecondButton.
        return when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                // Every branch applies the same step: it ors bit 0 into the stored flags before
                // updateChangedFlags and passes the result first, ahead of the composer.
                MediaType.Companion.TertiaryButton(Updater.updateChangedFlags(changed or 1), composer, modifier, text, onClick, enabled)
                Unit
            }
            1 -> {
                val composer = p1 as GapComposer
                MediaType.Companion.AccentButton(Updater.updateChangedFlags(changed or 1), composer, modifier, text, onClick, enabled)
                Unit
            }
            2 -> {
                val composer = p1 as GapComposer
                HeaderKt.VPNekoThirdButton(Updater.updateChangedFlags(changed or 1), composer, modifier, text, onClick, enabled)
                Unit
            }
            3 -> {
                val composer = p1 as GapComposer
                HeaderKt.NaruzhuThirdButton(Updater.updateChangedFlags(changed or 1), composer, modifier, text, onClick, enabled)
                Unit
            }
            else -> {
                val composer = p1 as GapComposer
                HeaderKt.NaruzhuSecondButton(Updater.updateChangedFlags(changed or 1), composer, modifier, text, onClick, enabled)
                Unit
            }
        }
    }
}
