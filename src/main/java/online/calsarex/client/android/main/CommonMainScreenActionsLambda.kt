/*
 * Forwards one Compose call to one of three payment-and-support composables, chosen by classId,
 * and passes the stored two booleans and two composable lambdas through unchanged. invoke expects
 * a GapComposer as its first argument and an Int as its second. The Int is only cast, so a value
 * of any other type throws ClassCastException before anything is drawn. The changed value sent on
 * is a fixed constant run through Updater.updateChangedFlags, not anything derived from the
 * incoming Int.
 */
package online.calsarex.client.android.main

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import online.calsarex.client.android.main.presentation.screen.PaymentAndSupportActions
import online.calsarex.client.android.main.presentation.screen.PaymentAndSupportActions1
import org.koin.java.KoinJavaComponent

class CommonMainScreenActionsLambda(
    val flag: Boolean,
    val flag1: Boolean,
    val impl: ComposableLambdaImpl,
    val impl1: ComposableLambdaImpl,
    changed: Int,
    val classId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {

        // classId 0 and the fallback use the same constant, 3457, and branch 1 uses 3505. Any
        // classId other than 0 or 1, including negatives, lands in the fallback.
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                p2 as Int

                KoinJavaComponent.PaymentAndSupportActions(
                    flag,
                    flag1,
                    impl,
                    impl1,
                    composer,
                    Updater.updateChangedFlags(3457)
                )

                return Unit
            }

            1 -> {
                val composer = p1 as GapComposer
                p2 as Int

                PaymentAndSupportActions(
                    flag,
                    flag1,
                    impl,
                    impl1,
                    composer,
                    Updater.updateChangedFlags(3505)
                )

                return Unit
            }

            else -> {
                val composer = p1 as GapComposer
                p2 as Int

                PaymentAndSupportActions1(
                    flag,
                    flag1,
                    impl,
                    impl1,
                    composer,
                    Updater.updateChangedFlags(3457)
                )

                return Unit
            }
        }
    }
}
