/*
 * Wraps one call to BottomSheet, with its subscription, three texts, three callbacks and modifier,
 * in a Function2 object, so the sheet can be composed again later just by invoking it with a
 * composer.
 */
package online.calsarex.client.android.main.nazarlink

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import kotlin.jvm.functions.Function2

import online.calsarex.client.android.main.presentation.base.Subscription

class BottomSheetContent(
    val subscription: Subscription,
    val text1: String,
    val text2: String,
    val text3: String,
    val callback1: () -> Unit,
    val callback2: () -> Unit,
    val callback3: () -> Unit,
    val modifier: Modifier,
    changed: Int
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(composer: GapComposer, other: Int) {
        // Bit 0 in the flags from updateChangedFlags(1) makes BottomSheet run its body rather than
        // skip it.
        BottomSheet(
            subscription,
            text1,
            text2,
            text3,
            callback1,
            callback2,
            callback3,
            modifier,
            composer,
            Updater.updateChangedFlags(1)
        )
    }
}
