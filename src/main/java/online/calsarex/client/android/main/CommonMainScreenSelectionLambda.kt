/*
 * Supplies two kinds of Modifier-taking lambdas. For classIds 0 to 2, built from a flag and a
 * ComposableLambdaImpl, the slot content is drawn only when flag is true, and each outcome sits in
 * its own replace group. For any other classId, fixed to 3 by the constructor that takes a click
 * function, invoke reads the current text-selection handle color and returns the incoming Modifier
 * with a remembered drawWithCache block attached. That is the only branch whose result is not
 * Unit.
 */
package online.calsarex.client.android.main

import androidx.compose.foundation.text.selection.`AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache

class CommonMainScreenSelectionLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds either a ComposableLambdaImpl or a Function0, depending on the constructor. Each
     * branch casts it to the type its classId expects, so a mismatch throws ClassCastException.
     */
    val function: Function<*>
    val flag: Boolean
    val classId: Int

    constructor(flag: Boolean, function: Function0<Unit>) {
        this.classId = 3
        this.function = function
        this.flag = flag
    }

    /**
     * classId is taken as given. Values 0, 1 and 2 select the wrapping branches, and any other
     * value sends the stored lambda to the Function0 branch.
     */
    constructor(flag: Boolean, impl: ComposableLambdaImpl, classId: Int) {
        this.classId = classId
        this.flag = flag
        this.function = impl
    }


    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {

        when (classId) {
            0 -> {
                val impl = function as ComposableLambdaImpl
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The two outcomes open replace groups with different keys, so flipping flag
                    // swaps one group for the other rather than reusing its slots. Both groups are
                    // closed with end(false).
                    if (flag) {
                        composer.startReplaceGroup(1317405852)
                        // changed and 0xe hands on the modifier's state bits 1–3 without the force
                        // bit.
                        impl.invoke(modifier, composer, changed and 0xe)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1317451019)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Same as branch 0, with its own pair of group keys. Branch 2 follows the same
            // pattern.
            1 -> {
                val impl = function as ComposableLambdaImpl
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    if (flag) {
                        composer.startReplaceGroup(-1090482672)
                        impl.invoke(modifier, composer, changed and 0xe)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1090437505)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            2 -> {
                val impl = function as ComposableLambdaImpl
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    if (flag) {
                        composer.startReplaceGroup(-979178120)
                        impl.invoke(modifier, composer, changed and 0xe)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-979132953)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            else -> {
                // This branch has no skip check, so the block runs on every call and returns
                // modifier.drawWithCache with the remembered block.
                val onClick = function as Function0<*>
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                p3 as Int

                composer.startReplaceGroup(-196777734)
                // The handle color is read as its packed Long value so it can serve as a remember
                // key alongside onClick and flag.
                val handleColor = composer.consume(LocalTextSelectionColors).handleColor.value.toLong()
                // If any of the three keys changes, or the slot is Empty on first composition, the
                // draw block is rebuilt. When all three are equal, drawWithCache receives the
                // stored instance.
                val invalid = composer.changed(handleColor) or composer.changed(onClick) or composer.changed(flag)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = `AndroidSelectionHandles_androidKt$$ExternalSyntheticLambda9`(handleColor, onClick, flag)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val result = modifier.drawWithCache(remembered as CacheDrawScope.() -> DrawResult)
                composer.end(false)

                return result
            }
        }
    }
}
