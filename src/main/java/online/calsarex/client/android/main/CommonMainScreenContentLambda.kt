/*
 * Re-runs one of five main-screen blocks with the same CommonMainState and action callback, chosen
 * by classId. The GapComposer and Int casts happen before the branch, so a wrong argument type
 * fails the same way for every classId. Each target gets the stored flags with the lowest bit set
 * through Updater.updateChangedFlags, which forces the call.
 */
package online.calsarex.client.android.main

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.screen.ProxyAndCountrySelectionBlock
import online.calsarex.client.android.main.presentation.screen.ProxyTypeBlock
import online.calsarex.client.android.main.presentation.screen.SubscriptionStatusBlock
import org.koin.java.KoinJavaComponent

class CommonMainScreenContentLambda(
    val state: CommonMainState,
    val onAction: (MainAction) -> Unit,

    val flags: Int,
    val classId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as GapComposer
        p2 as Int

        // Values 0 and 1 go to KoinJavaComponent helpers, and 2 and 3 go to the proxy/country and
        // subscription blocks. Every classId above 3 or below 0 draws ProxyTypeBlock.
        when (classId) {
            0 -> {
                KoinJavaComponent.ProviderMainBottomContent(state, onAction, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }

            1 -> {
                KoinJavaComponent.ProviderActionButtons(state, onAction, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }

            2 -> {
                ProxyAndCountrySelectionBlock(state, onAction, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }

            3 -> {
                SubscriptionStatusBlock(state, onAction, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }

            else -> {
                ProxyTypeBlock(state, onAction, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
        }
    }
}
