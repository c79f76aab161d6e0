/*
 * Renders an update-available prompt in one of two ways, chosen by the constructor used. The
 * three-argument constructor sets classId 0, whose invoke lays out a rounded card with a headline,
 * a full-width update button and a "later" button. The four-argument constructor sets classId 1,
 * whose invoke calls UpdateAvailableDialog with the same text and callbacks. The fields are set
 * only in the constructors.
 */
package online.calsarex.client.android

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import online.calsarex.client.android.uikit.view.HeaderKt
import org.koin.viewmodel.GetViewModelKt
import st.uboo.android.client.R

class StartScreenLambda7 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val text: String
    @JvmField val onPrimary: Function0<*>
    @JvmField val onSecondary: Function0<*>

    /**
     * This sets classId 0: invoke builds the card content directly, with onPrimary on the update
     * button and onSecondary on the later button.
     */
    constructor(
        text: String,
        onPrimary: Function0<*>,
        onSecondary: Function0<*>
    ) {
        this.classId = 0
        this.text = text
        this.onPrimary = onPrimary
        this.onSecondary = onSecondary
    }

    /**
     * This sets classId 1. ignored is not stored; the extra parameter is what makes this
     * constructor select classId 1.
     */
    constructor(
        text: String,
        primaryButtonAction: Function0<*>,
        secondaryButtonAction: Function0<*>,
        ignored: Int
    ) {
        this.classId = 1
        this.text = text
        this.onPrimary = primaryButtonAction
        this.onSecondary = secondaryButtonAction
    }

    override fun invoke(composer: Any?, changedArg: Any?): Any? {
        val unit = Unit

        when (classId) {
            0 -> {
                val composer = composer as GapComposer
                val flags = changedArg as Int

                // The skip rule is the same as in the other two-argument bodies: changedArg masked
                // with 3 equal to 2 allows a skip, 3 runs.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // LocalColorScheme is held in local and consumed twice, once for the card
                    // background and once for the text colour.
                    val local = ColorSchemeKt.LocalColorScheme
                    val background = (composer.consume(local) as ColorScheme).background
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f)
                    val natted = Modifier
                    // The background is painted first, at 16 dp rounded corners and full width,
                    // and the 24 dp horizontal and 32 dp vertical padding is applied inside it.
                    val modifier = OffsetKt.padding_VpY3zN4(
                        SizeKt.fillMaxWidth(ImageKt.background_bw27NRU(natted, background, shape), 1.0f),
                        24.0f,
                        32.0f
                    )
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)

                    val headlineSmall = (composer.consume(TypographyKt.LocalTypography) as Typography).headlineSmall
                    val onBackground = (composer.consume(local) as ColorScheme).onBackground
                    // Mask 7 leaves start, top and end at their defaults, so the text gets only a
                    // 24 dp gap below it before the buttons.
                    val textModifier = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxWidth(natted, 1.0f),
                        0.0f, 0.0f, 0.0f, 24.0f, 7
                    )
                    val align = TextAlign(3)
                    TextKt.Text_Nvy7gAk(
                        text,
                        textModifier,
                        onBackground,
                        0L, null, 0L,
                        align,
                        0L, 0, false, 0, 0,
                        headlineSmall,
                        composer,
                        48, 0, 130040
                    )

                    // The update button spans the full width, uses the app_update_button_label
                    // string and calls onPrimary.
                    HeaderKt.AccentButton_H8ZnsUI(
                        GetViewModelKt.productString(R.string.app_update_button_label, composer, 0),
                        0L,
                        SizeKt.fillMaxWidth(natted, 1.0f),
                        false,
                        false,
                        null,
                        onPrimary,
                        composer,
                        384,
                        122
                    )

                    // The later button uses app_update_later_button_label and calls onSecondary.
                    // Mask 13 leaves start, end and bottom at their defaults, so only the 12 dp
                    // top gap applies.
                    HeaderKt.ThirdButton_oC9nPe0(
                        GetViewModelKt.productString(R.string.app_update_later_button_label, composer, 0),
                        0L,
                        OffsetKt.`padding_qDBjuR0$default`(
                            SizeKt.fillMaxWidth(natted, 1.0f),
                            0.0f, 12.0f, 0.0f, 0.0f, 13
                        ),
                        false,
                        false,
                        onSecondary,
                        composer,
                        384,
                        58
                    )
                    // This closes the column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // This calls UpdateAvailableDialog again without reading changedArg, using flags
                // from updateChangedFlags(1). onPrimary and onSecondary go in as its second and
                // third arguments, the positions StartScreenLambda0 fills with dismiss and update.
                val composer = composer as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                GetViewModelKt.UpdateAvailableDialog(
                    text,
                    onPrimary,
                    onSecondary,
                    composer,
                    updateChangedFlags
                )
            }
        }

        // Both branches return Unit.
        return unit
    }
}
