/*
 * Holds several small composable bodies behind one Function2 that receives the composer and the
 * changed flags, chosen by classId and reading the captured first, flag and third. Ids 0 and 1
 * build content: a centred update prompt with text and an update button, and a main-screen header
 * with optional leading content. Ids 2 to 5 each call one composable again with the captured
 * arguments and flags from Updater.updateChangedFlags. The secondary constructors fix classId and
 * decide which field holds which value, so a branch's casts must match the constructor that built
 * the instance.
 */
package online.calsarex.client.android

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import awg.share.data_store.models.ProtocolMode
import online.calsarex.client.android.main.peremen.PeremenMainScreenLambda1
import online.calsarex.client.android.main.peremen.PeremenMainScreenLambda5
import online.calsarex.client.android.main.peremen.PeremenMainScreenState
import online.calsarex.client.android.main.peremen.views.BlurSliderButtonKt
import online.calsarex.client.android.payment.presentation.QrScreenKt
import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState
import online.calsarex.client.android.support.presentation.warning.SupportDisconnectWarningBottomSheetKt
import online.calsarex.client.android.uikit.view.HeaderKt
import org.koin.viewmodel.GetViewModelKt
import st.uboo.android.client.R
import vpn.uikit.view.TariffSwitcherKt

/**
 * Depending on classId, first holds the text, state, modifier, mode, item or secondary action, and
 * third holds the matching callback. ignored is not stored.
 */
class StartScreenLambda5(
    @JvmField val first: Any?,
    @JvmField val flag: Boolean,
    @JvmField val third: Function<*>,
    ignored: Int,
    @JvmField val classId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * This sets classId 0, the update prompt. halfWidthButton narrows the button to half the
     * column width.
     */
    constructor(
        text: String,
        halfWidthButton: Boolean,
        onUpdateClick: Function0<*>
    ) : this(text, halfWidthButton, onUpdateClick, 0, 0)

    /**
     * This sets classId 1. The callback goes into third and showLeadingContent into flag, the
     * reverse of the parameter order.
     */
    constructor(
        state: PeremenMainScreenState,
        onAction: Function1<*, *>,
        showLeadingContent: Boolean
    ) : this(state, showLeadingContent, onAction, 0, 1)

    /**
     * This sets classId 5. The secondary action is stored in first and the primary in third, and
     * the else branch reads them back the same way; changing one side alone would swap the two
     * buttons.
     */
    constructor(
        flag: Boolean,
        primaryAction: Function0<*>,
        secondaryAction: Function0<*>,
        ignored: Int
    ) : this(secondaryAction, flag, primaryAction, 0, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val captured = first
        val function = third
        when (classId) {
            0 -> {
                val text = captured as String
                val onUpdateClick = function as Function0<*>
                val composer = composerArg as GapComposer
                val flags = changedArg as Int

                // Only the force bit and bit 2 are checked. changedArg masked with 3 equal to 2
                // allows a skip; for example, 2 may skip and 3 runs.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The prompt fills the screen, keeps clear of the status and navigation bars,
                    // then adds 24 dp on every side inside those insets.
                    val modifier = OffsetKt.padding_3ABfNKs(
                        OffsetKt.windowInsetsPadding(
                            OffsetKt.windowInsetsPadding(SizeKt.FillWholeMaxSize, OffsetKt.statusBarsLambda),
                            OffsetKt.navigationBarsLambda
                        ),
                        24.0f
                    )
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Center, horizontalAlignment, composer, 54)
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
                    val onBackground = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground
                    val natted = Modifier
                    // The headline spans the full width with 24 dp of bottom padding. Mask 7 marks
                    // start, top and end as defaults, so only the bottom value applies.
                    TextKt.Text_Nvy7gAk(
                        text,
                        OffsetKt.`padding_qDBjuR0$default`(
                            SizeKt.fillMaxWidth(natted, 1.0f),
                            0.0f, 0.0f, 0.0f, 24.0f, 7
                        ),
                        onBackground,
                        0L, null, 0L,
                        TextAlign(3),
                        0L, 0, false, 0, 0,
                        headlineSmall,
                        composer,
                        48, 0, 130040
                    )
                    // The label comes from app_update_button_label. flag sets the button's share
                    // of the column width to 0.5 instead of 1.0.
                    HeaderKt.AccentButton_H8ZnsUI(
                        GetViewModelKt.productString(R.string.app_update_button_label, composer, 0),
                        0L,
                        SizeKt.fillMaxWidth(natted, if (flag) 0.5f else 1.0f),
                        false,
                        false,
                        null,
                        onUpdateClick,
                        composer,
                        0,
                        122
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val state = captured as PeremenMainScreenState
                val onAction = function as Function1<Any?, Any?>
                val composer = composerArg as GapComposer
                val flags = changedArg as Int

                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The menu and logo callbacks are PeremenMainScreenLambda1 ids 5 and 6. Each
                    // is cached in its own slot and rebuilt when onAction changes.
                    val appVersionLabel = state.appVersionLabel
                    val changed = composer.changed(onAction)
                    var onMenuClick = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (changed || onMenuClick === empty) {
                        onMenuClick = PeremenMainScreenLambda1(5, onAction)
                        composer.updateRememberedValue(onMenuClick)
                    }
                    val changed0 = composer.changed(onAction)
                    var onLogoClick = composer.rememberedValue()
                    if (changed0 || onLogoClick === empty) {
                        onLogoClick = PeremenMainScreenLambda1(6, onAction)
                        composer.updateRememberedValue(onLogoClick)
                    }

                    // Leading content exists only when flag is true. It is remembered as a
                    // composable lambda wrapping PeremenMainScreenLambda5, and null is passed
                    // otherwise; each case has its own group.
                    val leadingContent = if (flag) {
                        composer.startReplaceGroup(-363909733)
                        val content = Expect_jvmKt.rememberComposableLambda(
                            -1751944698,
                            PeremenMainScreenLambda5(state, onAction, 1),
                            composer
                        )
                        composer.end(false)
                        content
                    } else {
                        composer.startReplaceGroup(-363644869)
                        composer.end(false)
                        null
                    }

                    BlurSliderButtonKt.PeremenMainHeader(
                        appVersionLabel,
                        onMenuClick as Function0<*>,
                        onLogoClick as Function0<*>,
                        leadingContent,
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val modifier = captured as Modifier
                val onClick = function as Function0<*>
                val composer = composerArg as GapComposer
                // This calls GPayButton again with the captured modifier, callback and flag.
                // changedArg is not read; the flags come from updateChangedFlags(7).
                QrScreenKt.GPayButton(Updater.updateChangedFlags(7), composer, modifier, onClick, flag)
            }

            3 -> {
                val mode = captured as ProtocolMode
                val onSelect = function as Function1<*, *>
                val composer = composerArg as GapComposer
                // This calls ProtocolSelector again with the captured mode, with flag in the
                // enabled position, and with the selection callback.
                CommonProfileScreenKt.ProtocolSelector(mode, flag, onSelect, composer, Updater.updateChangedFlags(1))
            }

            4 -> {
                val item = captured as CommonFaqScreenState.FaqItem
                val onToggle = function as Function0<*>
                val composer = composerArg as GapComposer
                // This calls FaqItem again with the captured item, flag and toggle callback.
                TariffSwitcherKt.FaqItem(item, flag, onToggle, composer, Updater.updateChangedFlags(1))
            }

            else -> {
                val primaryAction = function as Function0<*>
                val secondaryAction = captured as Function0<*>
                val composer = composerArg as GapComposer
                // The primary action is read from third and the secondary from first, matching the
                // classId 5 constructor.
                SupportDisconnectWarningBottomSheetKt.SupportDisconnectWarning(
                    flag,
                    primaryAction,
                    secondaryAction,
                    composer,
                    Updater.updateChangedFlags(1)
                )
            }
        }

        // Every branch returns Unit.
        return unit
    }
}
