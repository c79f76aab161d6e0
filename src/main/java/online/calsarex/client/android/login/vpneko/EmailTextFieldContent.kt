/*
 * Replays an EnterEmailTextField call from one of three enter-code screens as a (GapComposer, Int)
 * lambda. It passes the captured modifier, text, keyboard and IME settings, flags and both
 * callbacks through unchanged. The callbacks go to the chosen screen as they are, and nothing here
 * reacts to input itself.
 */
package online.calsarex.client.android.login.vpneko

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import online.calsarex.client.android.login.nazarlink.NazarlinkEnterCodeScreenKt
import online.calsarex.client.android.login.peremen.PeremenEnterCodeScreenKt

// classId selects which screen's EnterEmailTextField is recomposed
class EmailTextFieldContent(
    private val modifier: Modifier,
    private val text: String,
    private val keyboardType: Int,
    private val imeAction: Int?,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val readOnly: Boolean,
    private val onValueChange: (String) -> Unit,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
    private val classId: Int
) : Function2<GapComposer, Int, Unit> {

    /**
     * The invoke parameter changed shadows the stored field and is never used. Every branch reads
     * this.changed, ORs in 0x1 and passes defaults as captured, so stored 0x30 becomes 0x31.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        // Id 0 picks the VPNeko screen and id 1 picks Nazarlink. Any other value, negative ones
        // included, goes to the Peremen screen, so an unexpected id shows that field instead of
        // failing.
        when (classId) {
            0 -> {
                VPNekoEnterCodeScreenKt.EnterEmailTextField(
                    modifier,
                    text,
                    keyboardType,
                    imeAction,
                    enabled,
                    isError,
                    readOnly,
                    onValueChange,
                    onClick,
                    composer,
                    Updater.updateChangedFlags(this.changed or 0x1),
                    defaults
                )
            }
            1 -> {
                NazarlinkEnterCodeScreenKt.EnterEmailTextField(
                    modifier,
                    text,
                    keyboardType,
                    imeAction,
                    enabled,
                    isError,
                    readOnly,
                    onValueChange,
                    onClick,
                    composer,
                    Updater.updateChangedFlags(this.changed or 0x1),
                    defaults
                )
            }
            else -> {
                PeremenEnterCodeScreenKt.EnterEmailTextField(
                    modifier,
                    text,
                    keyboardType,
                    imeAction,
                    enabled,
                    isError,
                    readOnly,
                    onValueChange,
                    onClick,
                    composer,
                    Updater.updateChangedFlags(this.changed or 0x1),
                    defaults
                )
            }
        }
    }
}
