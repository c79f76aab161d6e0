/*
 * Wraps one string so it can be passed as composable content and rendered later by the screen or
 * text element that id selects. Ids 1 to 9 forward text to another composable with a fixed flags
 * value. Ids 0, 10, 11 and the default branch draw directly, and each first asks the composer
 * whether the work can be skipped. Id 0 builds a row layout node by hand, so its node creation,
 * updater calls and closing end must keep their order.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.Image
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalContentColor

import java.util.Locale

import online.calsarex.client.android.main.peremen.banners.Point
import online.calsarex.client.android.uikit.getButtonText

import online.calsarex.client.android.support.presentation.faq.CommonFaqWebScreen
import online.calsarex.client.android.support.presentation.support.ChatwootScreen
import org.koin.java.KoinJavaComponent
import org.koin.mp.CodeMainBlock
import org.koin.mp.DebugInfoBlock

import st.uboo.android.client.R

import vpn.demo.presentation.FeatureItem
import vpn.demo.presentation.OnboardingTitle

class HeaderLambda4(val text: String, val id: Int) : Function2<GapComposer, Int, Unit> {
    // The middle Int only tells this constructor apart from the primary one.
    constructor(text: String, tag: Int, id: Int) : this(text, id)

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        when(id)
        {
            0 -> {
                // The Boolean argument is false only when the low two bits of changedFlags equal
                // 2. For example, 6 and 3 gives 2, which is false, and 7 and 3 gives 3, which is
                // true. When execution is declined, the whole group is skipped with
                // skipToGroupEnd.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Language chip: icon and upper-cased label laid out in a row
                    val modifier = Modifier.height(30.dp).padding(8.dp, 6.dp, 8.dp, 6.dp)
                    val measurePolicy = rowMeasurePolicy(
                        Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                        Alignment.CenterVertically,
                        composer,
                        54
                    )
                    // The key hash, the current composition locals and the materialized modifier
                    // are read before the node starts, so that they can be written onto it below.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = composer.materializeModifier(modifier)
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On
                    // recomposition, the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    // These updaters copy the layout inputs onto the node. The modifier is set
                    // last, after the deactivated-node assertion is reconciled.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    Image(
                        painterResource(R.drawable.ic_language, composer, 0),
                        "language icon",
                        null, null, null, 0.0f, null, composer, 56, 124
                    )
                    // Locale.ROOT keeps upper-casing independent of the device language, so "en"
                    // becomes "EN" on every device.
                    val upperText = text.uppercase(Locale.ROOT)
                    val buttonText = getButtonText(composer.consume(LocalTypography) as Typography, composer)
                    // The label color is the scheme's onTertiary, and the style is getButtonText
                    // applied to the current typography.
                    Text(
                        upperText, null,
                        (composer.consume(LocalColorScheme) as ColorScheme).onTertiary, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, buttonText, composer, 0, 0, 131066
                    )
                    // Closes the node opened by startReusableNode. Without it, the image and text
                    // would not be nested in the row.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwarding branches ignore changedFlags and always pass
            // Updater.updateChangedFlags(1).
            1 -> Point(text, composer, Updater.updateChangedFlags(1))
            2 -> FeatureItem(text, composer, Updater.updateChangedFlags(1))
            3 -> OnboardingTitle(text, composer, Updater.updateChangedFlags(1))
            4 -> CommonFaqWebScreen(text, composer, Updater.updateChangedFlags(1))
            5 -> ChatwootScreen(text, composer, Updater.updateChangedFlags(1))
            // Ids 6 and 7 call functions with the same names as ids 9 and 8, but on the
            // KoinJavaComponent receiver.
            6 -> KoinJavaComponent.CodeMainBlock(text, composer, Updater.updateChangedFlags(1))
            7 -> KoinJavaComponent.DebugInfoBlock(text, composer, Updater.updateChangedFlags(1))
            8 -> DebugInfoBlock(text, composer, Updater.updateChangedFlags(1))
            9 -> CodeMainBlock(text, composer, Updater.updateChangedFlags(1))
            10 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Placeholder text uses the current content color at alpha 0.2. For example,
                    // opaque black becomes black at 20% opacity.
                    val placeholderColor = (composer.consume(LocalContentColor) as Color).copy(0.2f)
                    Text(
                        text, null, placeholderColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    if (text == null) {
                        composer.startReplaceGroup(-869187692)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-869187691)
                        Text(
                            text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                            0, 262142
                        )
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for id 12 and any other unmatched id, including negatives. It shows
                // plain text with no color or style overrides.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    Text(
                        text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
