/*
 * Draws either MainSupportButton or ExpiredBottomBar with a stored modifier and click handler. The
 * two constructors take the same values in a different order and differ only in the classId they
 * set, 0 or 1.
 */
package online.calsarex.client.android.main

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import org.koin.java.KoinJavaComponent
import org.koin.viewmodel.ExpiredBottomBar

class CommonMainScreenSupportLambda : Function2<Any?, Any?, Any?> {
    val onClick: Function0<Unit>
    val flags: Int
    val modifier: Modifier
    val classId: Int

    constructor(modifier: Modifier, onClick: Function0<Unit>, flags: Int) {
        this.classId = 0
        this.modifier = modifier
        this.onClick = onClick
        this.flags = flags
    }

    constructor(onClick: Function0<Unit>, modifier: Modifier, flags: Int) {
        this.classId = 1
        this.onClick = onClick
        this.modifier = modifier
        this.flags = flags
    }

    /**
     * Both arguments are cast before branching. A first argument that is not a GapComposer, or a
     * second that is not an Int, fails for both classIds.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val tmp0 = flags
        val tmp1 = modifier
        val tmp2 = onClick
        val composer = p1 as GapComposer
        p2 as Int

        when (classId) {
            0 -> {
                // OR-ing 1 into the stored flags sets the lowest changed bit, which Compose reads
                // as a forced call. ExpiredBottomBar receives the same value.
                KoinJavaComponent.MainSupportButton(
                    Updater.updateChangedFlags(tmp0 or 1),
                    composer,
                    tmp1,
                    tmp2
                )

                return Unit
            }

            else -> {
                ExpiredBottomBar(
                    Updater.updateChangedFlags(tmp0 or 1),
                    composer,
                    tmp1,
                    tmp2
                )

                return Unit
            }
        }
    }
}
