/*
 * Shows the email validation error as a row of a warning icon followed by the error message, only
 * while showError is true, and builds the row node by hand through the composer. classId picks the
 * colors: case 0 leaves the icon untinted and colors the text 0xFFFF2949, and any other id tints
 * both icon and text 0xFFFC393D. Each branch opens a replace group keyed differently for the shown
 * and hidden states, so toggling showError replaces the row instead of reusing it.
 */
package online.calsarex.client.android.login.vpneko

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import kotlin.text.CharsKt

import org.koin.viewmodel.GetViewModelKt

import st.uboo.android.client.R

class EmailValidationErrorContent(
    private val showError: Boolean,
    private val classId: Int
) : Function2<GapComposer, Int, Unit> {

    /**
     * Skipping follows the two low bits of changed. When shouldExecute returns false,
     * skipToGroupEnd keeps whatever was emitted before, whether that is the row or nothing.
     */
    override fun invoke(composer: GapComposer, changed: Int) {
        when (classId) {
            0 -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    if (showError) {
                        composer.startReplaceGroup(811106519)
                        // Row node with a warning icon and the error text, emitted directly
                        val policy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Top, composer, 0)
                        // The measure policy, key hash, composition locals and materialized
                        // modifier are all gathered before the node starts, because the setters
                        // below apply them to that node.
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val map = composer.currentCompositionLocalScope()
                        val companion = Modifier
                        val modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                        val constructor = ComposeUiNode.Constructor
                        // On first composition inserting is true and a new node is created from
                        // the constructor. On later passes the existing node is taken with
                        // useNode, so the setters update it in place.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        // These setters must come after createNode or useNode, since they target
                        // the node just started.
                        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                        // Color.Unspecified as the tint draws the painter in its own colors,
                        // unlike the else branch, which tints the icon.
                        IconKt.Icon_ww6aTOc(
                            CharsKt.painterResource(R.drawable.ic_warning, composer, 0), null, null,
                            Color.Unspecified, composer, 3128, 4
                        )
                        // The text gets 8 dp of start padding so it sits apart from the icon
                        // inside the row.
                        TextKt.Text_Nvy7gAk(
                            GetViewModelKt.productString(R.string.enter_email_validation_error_message, composer, 0),
                            OffsetKt.`padding_qDBjuR0$default`(companion, 8.0f, 0.0f, 0.0f, 0.0f, 14),
                            ColorKt.Color(0xFFFF2949L), 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 432, 0, 262136
                        )
                        // end(true) closes the node opened by startReusableNode, and end(false)
                        // closes the replace group. Dropping or swapping either would leave the
                        // composer's groups unbalanced.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // The hidden state still opens and closes an empty group with its own key,
                        // which keeps the group structure consistent across showError changes.
                        composer.startReplaceGroup(-625018302)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 0x1, changed and 0x3 != 0x2)) {
                    if (showError) {
                        composer.startReplaceGroup(-1942145401)
                        // Row node with a warning icon and the error text, emitted directly
                        val policy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Top, composer, 0)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val map = composer.currentCompositionLocalScope()
                        val companion = Modifier
                        val modifier = AbsoluteAlignment.materializeModifier(composer, companion)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, map, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, modifier, ComposeUiNode.SetModifier)
                        // Here the icon is tinted with the same 0xFFFC393D as the text.
                        IconKt.Icon_ww6aTOc(
                            CharsKt.painterResource(R.drawable.ic_warning, composer, 0), null, null,
                            ColorKt.Color(0xFFFC393DL), composer, 3128, 4
                        )
                        TextKt.Text_Nvy7gAk(
                            GetViewModelKt.productString(R.string.enter_email_validation_error_message, composer, 0),
                            OffsetKt.`padding_qDBjuR0$default`(companion, 8.0f, 0.0f, 0.0f, 0.0f, 14),
                            ColorKt.Color(0xFFFC393DL), 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 432, 0, 262136
                        )
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // This is the empty group for the hidden state in this branch, keyed apart
                        // from the shown group and from case 0's groups.
                        composer.startReplaceGroup(-76479980)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
