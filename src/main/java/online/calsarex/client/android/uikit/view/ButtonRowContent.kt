/*
 * Supplies the inner row content of a button as a composable lambda over a scope, a composer and a
 * change-flag int, with one captured string. The variant integer chosen at construction picks one
 * of five layouts. Variant 0 is text styled by getButtonText, 1 is plain text at getSp(14) with
 * medium weight, 2 is that text followed by a curved-arrow icon in its own row, 3 is a copy icon
 * beside bodyMedium text in a start-aligned row, and any other value is text in the ambient
 * LocalTextStyle. Every branch has the same shape: derive flags, ask shouldExecute, then emit or
 * call skipToGroupEnd.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.layout.Center
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Start_2
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.`padding_qDBjuR0$default`
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.material3.Typography
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.work.getSp
import kotlin.text.painterResource
import okhttp3.MediaType
import online.calsarex.client.android.uikit.getButtonText
import st.uboo.android.client.R

// Row content for the buttons; the variant selects how the captured text is laid out.
class ButtonRowContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Fixed per instance. Values 0 to 3 pick their own branch in invoke, and every other value,
     * negatives included, falls to the else branch.
     */
    val variant: Int
    val text: String

    constructor(text: String, variant: Int) {
        this.variant = variant
        this.text = text
    }

    /**
     * Each branch casts composerArg to GapComposer and changedArg to Int. Only branch 0 and the
     * else branch cast scopeArg to RowScopeInstance, so branches 1 to 3 never look at the scope.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.variant) {
            0 -> {
                val button = scopeArg as RowScopeInstance
                val composer = composerArg as GapComposer
                var intValue = changedArg as Int
                // When bits 1 and 2 (mask 6) carry no information about the scope, the composer
                // compares it and records 4 if it changed or 2 if not. Example: changedArg 16 with
                // an unchanged scope becomes 18.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(button)) 4 else 2)
                }
                // The second argument is false only when bits 0, 1 and 4 read exactly 18: force
                // bit clear, scope marked 2, bit 4 set. Tracing from above, 18 and 0x13 gives 18,
                // so false. With changedArg 17 the value becomes 19, which masks to 19, so true.
                // When shouldExecute returns false, the group is skipped.
                if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
                    composer.startReplaceGroup(1281262080)
                    val align = TextAlign(3)
                    // Typography comes from LocalTypography and is turned into the text style by
                    // getButtonText, so this label follows the theme.
                    val buttonText = getButtonText(composer.consume(LocalTypography) as Typography, composer)
                    Text_Nvy7gAk(this.text, null, 0L, 0L, null, 0L, align, 0L, 0, false, 0, 0, buttonText, composer, 0, 0, 130046)
                    // end(false) closes the replace group opened just above. The skip path opens
                    // no such group and calls only skipToGroupEnd.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer2 = composerArg as GapComposer
                val intValue2 = changedArg as Int
                // No scope comparison here. Mask 0x11 checks only bit 0 and bit 4, so the second
                // argument is false for values like 16 or 18 (both mask to 16) and true for 0 or
                // 17.
                if (composer2.shouldExecute(intValue2 and 1, (intValue2 and 0x11) != 16)) {
                    val style = TextStyle(0L, getSp(14), FontWeight.Medium, null, 0L, null, 0, 0L, 16777209)
                    Text_Nvy7gAk(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer2, 0, 12582912, 131070)
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer3 = composerArg as GapComposer
                val intValue3 = changedArg as Int
                if (composer3.shouldExecute(intValue3 and 1, (intValue3 and 0x11) != 16)) {
                    val vertical = Alignment.Companion.CenterVertically
                    // Children are arranged with Center along the row and CenterVertically across
                    // it, so the text and the arrow sit together in the middle.
                    val m = rowMeasurePolicy(Center, vertical, composer3, 54)
                    val i = composer3.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope = composer3.currentCompositionLocalScope()
                    val companion = Modifier.Companion
                    // Only the empty Modifier.Companion is materialized, so the row node gets no
                    // padding, size or click handling of its own.
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer3, companion)
                    val nodeFactory = ComposeUiNode.Companion.Constructor
                    // Opens the node group that end(true) closes. While inserting, a fresh node is
                    // built from the ComposeUiNode constructor; otherwise the existing node is
                    // reused.
                    composer3.startReusableNode()
                    if (composer3.inserting) {
                        composer3.createNode(nodeFactory)
                    } else {
                        composer3.useNode()
                    }
                    // These writes must follow createNode or useNode, because each one updates the
                    // current node's measure policy, composition locals, key hash and modifier.
                    Updater.set_impl(composer3, m, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer3, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer3, i, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer3, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer3, materializeModifier, ComposeUiNode.Companion.SetModifier)
                    val style = TextStyle(0L, getSp(14), FontWeight.Medium, null, 0L, null, 0, 0L, 16777209)
                    Text_Nvy7gAk(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer3, 0, 12582912, 131070)
                    // The arrow gets size 16. padding_qDBjuR0$default receives default mask 14
                    // (bits 1 to 3), so only its first value, 8, is applied and the other three
                    // sides keep their defaults.
                    Icon_ww6aTOc(painterResource(R.drawable.ic_arrow_curved, composer3, 0), null, size_3ABfNKs(`padding_qDBjuR0$default`(companion, 8.0f, 0.0f, 0.0f, 0.0f, 14), 16.0f), 0L, composer3, 440, 8)
                    composer3.end(true)
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer4 = composerArg as GapComposer
                val intValue4 = changedArg as Int
                if (composer4.shouldExecute(intValue4 and 1, (intValue4 and 0x11) != 16)) {
                    // Unlike variant 2, children start at the leading edge with Top alignment.
                    // Each child then centres itself vertically through its own
                    // VerticalAlignElement.
                    val m2 = rowMeasurePolicy(Start_2, Alignment.Companion.Top, composer4, 0)
                    val i2 = composer4.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalScope2 = composer4.currentCompositionLocalScope()
                    val companion = Modifier.Companion
                    val materializeModifier2 = AbsoluteAlignment.materializeModifier(composer4, companion)
                    val nodeFactory2 = ComposeUiNode.Companion.Constructor
                    composer4.startReusableNode()
                    if (composer4.inserting) {
                        composer4.createNode(nodeFactory2)
                    } else {
                        composer4.useNode()
                    }
                    Updater.set_impl(composer4, m2, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer4, currentCompositionLocalScope2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer4, i2, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer4, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer4, materializeModifier2, ComposeUiNode.Companion.SetModifier)
                    val vector = MediaType.Companion.vectorResource(R.drawable.ic_copy_button, composer4)
                    val local = LocalColorScheme
                    // onBackground tints the icon here and also colours the text below, so both
                    // follow the same colour-scheme entry.
                    val onBackground = (composer4.consume(local) as ColorScheme).onBackground
                    // Padding comes before size in the chain, so the icon itself measures 12 and
                    // the padding adds 6 on every side, 24 overall.
                    val iconModifier = size_3ABfNKs(padding_3ABfNKs(companion, 6.0f), 12.0f)
                    val vertical = Alignment.Companion.CenterVertically
                    Icon_ww6aTOc_2(vector, null, iconModifier.then(VerticalAlignElement(vertical)), onBackground, composer4, 48, 0)
                    // The style copies bodyMedium from the theme typography and sets its colour to
                    // onBackground.
                    val style = TextStyle.`copy_p1EtxEg$default`((composer4.consume(LocalTypography) as Typography).bodyMedium, (composer4.consume(local) as ColorScheme).onBackground, 0L, null, null, null, 0L, 0L, null, 16777214)
                    val element = VerticalAlignElement(vertical)
                    Text_Nvy7gAk(this.text, element, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer4, 0, 0, 131068)
                    // end(true) closes the node opened by startReusableNode above, after both
                    // children have been emitted.
                    composer4.end(true)
                } else {
                    composer4.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val button4 = scopeArg as RowScopeInstance
                val composer5 = composerArg as GapComposer
                var intValue5 = changedArg as Int
                if ((intValue5 and 6) == 0) {
                    intValue5 = intValue5 or (if (composer5.changed(button4)) 4 else 2)
                }
                if (composer5.shouldExecute(intValue5 and 1, (intValue5 and 0x13) != 18)) {
                    composer5.startReplaceGroup(1781081453)
                    val align = TextAlign(3)
                    // Same flag logic as variant 0, but the style is whatever LocalTextStyle
                    // currently provides instead of one derived from typography.
                    val style = composer5.consume(LocalTextStyle) as TextStyle
                    Text_Nvy7gAk(this.text, null, 0L, 0L, null, 0L, align, 0L, 0, false, 0, 0, style, composer5, 0, 0, 130046)
                    composer5.end(false)
                } else {
                    composer5.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
