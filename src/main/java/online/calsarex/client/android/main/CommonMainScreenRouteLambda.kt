/*
 * Re-invokes one of four full main-screen composables, chosen by classId, with the stored state,
 * event, action callback and modifier. invoke casts its first argument to GapComposer and its
 * second to Int, and a value of any other type throws ClassCastException. Every branch sends the
 * same fixed changed value, updateChangedFlags(65), regardless of the incoming Int.
 */
package online.calsarex.client.android.main

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.screen.NaruzhuMainScreen
import online.calsarex.client.android.main.presentation.screen.SotkaMainScreen
import online.calsarex.client.android.main.presentation.screen.UboostScreen
import org.koin.java.KoinJavaComponent

/**
 * The four targets share one parameter list, so one instance layout serves every screen, and only
 * classId tells them apart.
 */
class CommonMainScreenRouteLambda(
    val state: CommonMainState,
    val event: Event<*>,
    val onAction: (MainAction) -> Unit,
    val modifier: Modifier,
    changed: Int,
    val classId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {

        // Value 0 reaches CommonMainScreen through KoinJavaComponent, and 1 and 2 reach the
        // Naruzhu and Sotka screens. Any other value, including negatives, draws UboostScreen.
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                p2 as Int

                KoinJavaComponent.CommonMainScreen(
                    state,
                    event,
                    onAction,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(65)
                )

                return Unit
            }

            1 -> {
                val composer = p1 as GapComposer
                p2 as Int

                NaruzhuMainScreen(
                    state,
                    event,
                    onAction,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(65)
                )

                return Unit
            }

            2 -> {
                val composer = p1 as GapComposer
                p2 as Int

                SotkaMainScreen(
                    state,
                    event,
                    onAction,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(65)
                )

                return Unit
            }

            else -> {
                val composer = p1 as GapComposer
                p2 as Int

                UboostScreen(
                    state,
                    event,
                    onAction,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(65)
                )

                return Unit
            }
        }
    }
}
