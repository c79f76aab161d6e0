/*
 * Stores the arguments of one ConnectButton call in a Function2 object, so the button can be
 * composed again by invoking it with a composer.
 */
package online.calsarex.client.android.main.nazarlink

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import kotlin.jvm.functions.Function2

import online.calsarex.client.android.main.presentation.base.ConnectionState

class ConnectButtonContent(
    val flag1: Boolean,
    val state: ConnectionState,
    val flag2: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changed: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, other: Int) {
        // changed or 1 keeps the stored change bits and adds bit 0, which forces ConnectButton to
        // run.
        ConnectButton(
            flag1,
            state,
            flag2,
            onClick,
            modifier,
            composer,
            Updater.updateChangedFlags(changed or 1)
        )
    }

}
