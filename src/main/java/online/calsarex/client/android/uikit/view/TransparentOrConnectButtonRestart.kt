/*
 * Serves two unrelated composables from one class: TransparentButton_zQL3uoY and
 * ConnectButtonWithStatus. Each constructor fixes variant and fills the two shared Any? slots with
 * its own types. invoke casts those slots back per variant before forwarding. Flags are rebuilt
 * from changed with bit 0 set, and defaults is passed as stored.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import online.calsarex.client.android.main.nazarlink.ConnectButtonWithStatus
import online.calsarex.client.android.main.presentation.base.ConnectionState

// Recomposes TransparentButton (variant 0) or ConnectButtonWithStatus (variant 1) with the captured arguments.
class TransparentOrConnectButtonRestart : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 0 by the text-and-colour one, 1 by the state-and-requester
     * one. invoke treats anything but 0 as the connect button.
     */
    val variant: Int
    /**
     * Holds a String for variant 0 and a ConnectionState for variant 1. The casts in invoke depend
     * on this pairing staying in step with variant.
     */
    val textOrState: Any?
    val colorOrRequester: Any?
    val modifier: Modifier
    val enabled: Boolean
    val loading: Boolean
    val onClick: Function0<Unit>
    val changed: Int
    val defaults: Int

    constructor(text: String, color: Color?, modifier: Modifier, enabled: Boolean, loading: Boolean, onClick: Function0<Unit>, changed: Int, defaults: Int) {
        this.variant = 0
        this.textOrState = text
        this.colorOrRequester = color
        this.modifier = modifier
        this.enabled = enabled
        this.loading = loading
        this.onClick = onClick
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (this.variant) {
            0 -> {
                val str = this.textOrState as String
                // The colour may be null, and the nullable cast passes null straight through to
                // TransparentButton_zQL3uoY.
                val color = this.colorOrRequester as Color?
                val gapComposer = composerArg as GapComposer
                TransparentButton_zQL3uoY(str, color, this.modifier, this.enabled, this.loading, this.onClick, gapComposer, Updater.updateChangedFlags(this.changed or 1), this.defaults)
                return Unit
            }
            else -> {
                val connectionState = this.textOrState as ConnectionState
                val focusRequester = this.colorOrRequester as FocusRequester
                val gapComposer2 = composerArg as GapComposer
                // The argument order differs from the text variant: the focus requester comes
                // before modifier, matching ConnectButtonWithStatus.
                ConnectButtonWithStatus(connectionState, this.enabled, this.loading, this.onClick, focusRequester, this.modifier, gapComposer2, Updater.updateChangedFlags(this.changed or 1), this.defaults)
                return Unit
            }
        }
    }

    /**
     * Builds the connect-button variant. The requester is stored in colorOrRequester and cast back
     * to FocusRequester in invoke.
     */
    constructor(state: ConnectionState, enabled: Boolean, loading: Boolean, onClick: Function0<Unit>, requester: FocusRequester, modifier: Modifier, changed: Int, defaults: Int) {
        this.variant = 1
        this.textOrState = state
        this.enabled = enabled
        this.loading = loading
        this.onClick = onClick
        this.colorOrRequester = requester
        this.modifier = modifier
        this.changed = changed
        this.defaults = defaults
    }
}
