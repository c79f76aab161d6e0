/*
 * Holds every argument of the email screen's bottom-button composable so the call can be replayed
 * as a (GapComposer, Int) lambda, and invoke passes them on to
 * VPNekoEnterCodeScreenKt.EnterEmailScreenBottomButtons.
 */
package online.calsarex.client.android.login.vpneko

import online.calsarex.client.android.login.EnterEmailAction

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

class EmailBottomButtonsContent(
    private val isLoading: Boolean,
    private val email: String,
    private val inviteCode: String,
    private val canSubmit: Boolean,
    private val isEnabled: Boolean,
    private val showError: Boolean,
    private val onAction: (EnterEmailAction) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(composer: GapComposer, changed: Int) {
        // The invoke parameter changed is ignored. The stored changedFlags get bit 0x1 ORed in
        // instead, so captured flags 0x6 are passed as updateChangedFlags(0x7).
        VPNekoEnterCodeScreenKt.EnterEmailScreenBottomButtons(
            isLoading,
            email,
            inviteCode,
            canSubmit,
            isEnabled,
            showError,
            onAction,
            modifier,
            composer,
            Updater.updateChangedFlags(changedFlags or 0x1)
        )
    }
}
