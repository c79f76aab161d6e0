/*
 * Builds the payment and support area of the main screen and the single buttons placed in it,
 * chosen by classId. Branch 0 runs inside a BoxWithConstraints scope. It turns the width bound
 * into dp, sets a wide-layout flag at 500dp or more, and hands PaymentAndSupportActions two
 * remembered lambdas made from this same class with classIds 1 and 2. Branches 1 to 8 and the
 * fallback each take a Modifier, resolve a label, remember a click handler built around onAction
 * and draw one button. All branches share the same skip check against the incoming changed flags.
 */
package online.calsarex.client.android.main

import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.login.SotkaCodeScreenLambda2
import online.calsarex.client.android.main.peremen.PeremenMainScreenLambda1
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenLambda1
import online.calsarex.client.android.uikit.view.NaruzhuSecondButton
import online.calsarex.client.android.uikit.view.NaruzhuThirdButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.SecondButton
import org.koin.java.KoinJavaComponent
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * state and onAction are read during each invoke, and since they are vals, new values need a new
 * instance. classId picks the branch and never changes.
 */
class CommonMainScreenPaymentLambda(
    val state: CommonMainState,
    val onAction: (MainAction) -> Unit,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the BoxWithConstraints scope for classId 0 and a Modifier for every other classId. p2
     * is the GapComposer, p3 is the changed-flags Int, and every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (classId) {
            0 -> {
                val scope = p1 as BoxWithConstraintsScopeImpl
                val composer = p2 as GapComposer
                var changed = p3 as Int
                // When bits 1–2 are both clear, the first argument's state is unknown, so the
                // composer compares it with its previous value and records 4 for different or 2
                // for same. Example: changed = 0x10 with an equal scope becomes 0x12.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // The second value passed to shouldExecute is whether the masked bits 0x13 differ
                // from 18. Example: 0x12 masks to 18, so false. 0x14 masks to 0x10, so true. When
                // shouldExecute returns false, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val isPaywallEnabled = state.isPaywallEnabled
                    // Density converts the pixel bound into dp. For example, a 1080 px bound at
                    // density 3 gives 360dp.
                    val density = scope.density
                    val constraints = scope.constraints
                    // Available width; an unbounded width counts as infinite
                    val maxWidth = if (constraints.hasBoundedWidth) {
                        with(density) { constraints.maxWidth.toDp() }
                    } else {
                        Dp.Infinity
                    }
                    // The second argument is the wide-layout flag. 360dp gives false, and 600dp or
                    // an unbounded width (Dp.Infinity) gives true. New
                    // CommonMainScreenPaymentLambda objects carrying the current state and
                    // onAction are built on each run, and rememberComposableLambda keeps one
                    // composable lambda per fixed key across recompositions.
                    KoinJavaComponent.PaymentAndSupportActions(
                        isPaywallEnabled,
                        maxWidth >= 500.dp,
                        rememberComposableLambda(-1177655794, CommonMainScreenPaymentLambda(state, onAction, 1), composer),
                        rememberComposableLambda(985646415, CommonMainScreenPaymentLambda(state, onAction, 2), composer),
                        composer,
                        3456
                    )
                } else {
                    // Leaves this group's earlier output in place without reading state.
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Payment button. The label comes from state.paymentButtonLabelRes, and the click
            // handler is a SotkaCodeScreenLambda2 built with 18 and onAction.
            1 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val text = productString(state.paymentButtonLabelRes, composer, 0)
                    // The handler is rebuilt only when onAction differs from the remembered key or
                    // when the slot is still Composer.Empty on first composition. Otherwise the
                    // stored instance is reused, so the button receives the same handler object
                    // across recompositions.
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = SotkaCodeScreenLambda2(18, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    // The modifier's state bits 1–3 move to bits 7–9, and 6 fills the low bits.
                    // For example, changed 0x12 gives 0x86, and changed 0x14 gives 0x106.
                    KoinJavaComponent.MainPaymentButton(
                        ((changed shl 6) and 0x380) or 6,
                        composer,
                        modifier,
                        text,
                        remembered as () -> Unit
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Support button through MainSupportButton, which takes no label. The handler is
            // SotkaCodeScreenLambda2 built with 17 and is remembered the same way as in branch 1.
            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = SotkaCodeScreenLambda2(17, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    KoinJavaComponent.MainSupportButton(
                        ((changed shl 6) and 0x380) or 6,
                        composer,
                        modifier,
                        remembered as () -> Unit
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Payment label drawn by NaruzhuSecondButton, with a PeremenMainScreenLambda1 handler
            // built with 18.
            3 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val text = productString(state.paymentButtonLabelRes, composer, 0)
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = PeremenMainScreenLambda1(18, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    // changed and 0xe keeps the modifier's bits 1–3 and drops the force bit, so
                    // 0x15 becomes 0x4. The last argument is false here and true in the
                    // NaruzhuThirdButton branches.
                    NaruzhuSecondButton(changed and 0xe, composer, modifier, text, remembered as () -> Unit, false)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Support label drawn by NaruzhuThirdButton, with a PeremenMainScreenLambda1 handler
            // built with 23.
            4 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val text = productString(R.string.main_screen_support, composer, 0)
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = PeremenMainScreenLambda1(23, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    NaruzhuThirdButton(changed and 0xe, composer, modifier, text, remembered as () -> Unit, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Same shape as branch 3, except the handler is built with 20 instead of 18.
            5 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val text = productString(state.paymentButtonLabelRes, composer, 0)
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = PeremenMainScreenLambda1(20, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    NaruzhuSecondButton(changed and 0xe, composer, modifier, text, remembered as () -> Unit, false)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Same shape as branch 4, except the handler is built with 22 instead of 23.
            6 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val text = productString(R.string.main_screen_support, composer, 0)
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = PeremenMainScreenLambda1(22, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    NaruzhuThirdButton(changed and 0xe, composer, modifier, text, remembered as () -> Unit, true)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Support label drawn by ThirdButton, with a VPNekoMainScreenLambda1 handler built
            // with 12.
            7 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val text = productString(R.string.main_screen_support, composer, 0)
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = VPNekoMainScreenLambda1(12, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    // Default mask 18: the color and the fifth argument take their defaults
                    ThirdButton(
                        text,
                        Color(0UL),
                        modifier,
                        true,
                        false,
                        remembered as () -> Unit,
                        composer,
                        (changed shl 6) and 0x380,
                        18
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Payment label drawn by SecondButton, with a VPNekoMainScreenLambda1 handler built
            // with 14. The changed value is only the shifted modifier bits, without the 6 that
            // branches 1 and 2 add.
            8 -> {
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val text = productString(state.paymentButtonLabelRes, composer, 0)
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = VPNekoMainScreenLambda1(14, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    SecondButton(
                        text,
                        Color(0UL),
                        modifier,
                        false,
                        false,
                        null,
                        remembered as () -> Unit,
                        composer,
                        (changed shl 6) and 0x380,
                        122
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            else -> {
                // Every classId of 9 or more, and any negative one, lands here. It draws the
                // support label in ThirdButton with a VPNekoMainScreenLambda1 handler built with
                // 11 and is otherwise the same as branch 7.
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val text = productString(R.string.main_screen_support, composer, 0)
                    val actionChanged = composer.changed(onAction)
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = VPNekoMainScreenLambda1(11, onAction)
                        composer.updateRememberedValue(remembered)
                    }

                    ThirdButton(
                        text,
                        Color(0UL),
                        modifier,
                        true,
                        false,
                        remembered as () -> Unit,
                        composer,
                        (changed shl 6) and 0x380,
                        18
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
        }
    }
}
