/*
 * Holds a modifier, text, click handler and flag word, and on invoke draws either
 * KoinJavaComponent.MainPaymentButton or VPNekoSubscription with them. The two constructors take
 * these values in different orders and fix classId to 0 or 1. The extra Int of the first
 * constructor is not kept.
 */
package online.calsarex.client.android.main

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import online.calsarex.client.android.main.vpneko.VPNekoSubscription
import org.koin.java.KoinJavaComponent

class CommonMainScreenButtonLambda : Function2<Any?, Any?, Any?> {
    val modifier: Modifier
    val onClick: Function0<Unit>
    val text: String
    val flags: Int
    val classId: Int

    constructor(flags: Int, i1: Int, modifier: Modifier, text: String, onClick: Function0<Unit>) {
        classId = 1
        this.flags = flags
        this.text = text
        this.onClick = onClick
        this.modifier = modifier
    }

    constructor(text: String, modifier: Modifier, onClick: Function0<Unit>, flags: Int) {
        classId = 0
        this.text = text
        this.modifier = modifier
        this.onClick = onClick
        this.flags = flags
    }

    override fun invoke(p1: Any?, p2: Any?): Any {

        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                p2 as Int
                // OR-ing in 1 sets the lowest changed bit, which Compose reads as a forced call,
                // and the stored flags supply the remaining bits.
                KoinJavaComponent.MainPaymentButton(
                    Updater.updateChangedFlags(flags or 1),
                    composer,
                    modifier,
                    text,
                    onClick
                )
                return Unit
            }

            else -> {
                val composer = p1 as GapComposer
                p2 as Int

                // Unlike branch 0, the stored flags go in unchanged as the first argument, and the
                // changed value passed last is updateChangedFlags(1) alone.
                VPNekoSubscription(
                    flags,
                    text,
                    onClick,
                    modifier,
                    composer,
                    Updater.updateChangedFlags(1)
                )

                return Unit
            }
        }
    }
}
