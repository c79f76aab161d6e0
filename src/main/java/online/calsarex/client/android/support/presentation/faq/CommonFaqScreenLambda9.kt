/*
 * Recomposition entry points that redraw either the FAQ list or the support screen content, with
 * the state, callback and extra argument fixed at construction. classId picks the target, and
 * extra is cast to a Modifier or a back callback to match.
 */
package online.calsarex.client.android.support.presentation.faq

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import online.calsarex.client.android.support.presentation.support.CommonSupportScreenState

import org.koin.java.KoinJavaComponent

import vpn.uikit.view.FaqList

class CommonFaqScreenLambda9(
    val state: Any,
    val function: (Any?) -> Unit,
    val extra: Any,
    // Not read: the recomposition calls below pass fixed flags.
    changedFlags: Int,
    val classId: Int
) : (Any?, Any?) -> Any? {

    // classId 0 recomposes the FAQ list, otherwise the support screen content.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                // These casts assume the constructor received a CommonFaqScreenState and a
                // Modifier for classId 0; any other pairing throws ClassCastException.
                val screenState = state as CommonFaqScreenState
                val modifier = extra as Modifier
                val composer = p1 as GapComposer
                FaqList(screenState, function, modifier, composer, Updater.updateChangedFlags(9))
            }
            else -> {
                val screenState = state as CommonSupportScreenState
                @Suppress("UNCHECKED_CAST")
                val onBack = extra as () -> Unit
                val composer = p1 as GapComposer
                KoinJavaComponent.SupportScreenContent(
                    screenState, function, onBack, composer, Updater.updateChangedFlags(1)
                )
            }
        }
        return Unit
    }
}
