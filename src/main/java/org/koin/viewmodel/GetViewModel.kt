/*
 * Builds several Jetpack Compose screens: a series of onboarding-style pages, a start scaffold, an
 * update dialog and an update-required screen. It also resolves a Koin-backed ViewModel from a
 * ViewModelStore. Each composable runs inside a restart group. It folds per-parameter change bits
 * into one flags word, skips its body when no input changed, and otherwise emits its layout nodes.
 * The onboarding pages each emit a full-size, centered column: header, image, title, body text, a
 * weighted spacer, then one or two buttons. They remember a FocusRequester, start one effect keyed
 * on Unit and start another keyed on the incoming Event. Clicks go out through remembered wrappers
 * around the function callback. After the body, the restart scope gets a lambda that calls the
 * same function again with the same arguments.
 */
package org.koin.viewmodel

import android.content.res.Configuration
import android.content.res.Resources

import androidx.activity.compose.LocalActivityKt
import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.InspectionModeKt
import androidx.compose.ui.text.style.TextAlign
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.compose.`LifecycleEffectKt$$ExternalSyntheticLambda3`
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController

import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClasses
import kotlin.text.CharsKt
import kotlin.text.RegexKt

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.SingleActivityState
import online.calsarex.client.android.`StartScreenKt$$ExternalSyntheticLambda0`
import online.calsarex.client.android.`StartScreenKt$$ExternalSyntheticLambda5`
import online.calsarex.client.android.`StartScreenKt$$ExternalSyntheticLambda6`
import online.calsarex.client.android.`StartScreenKt$$ExternalSyntheticLambda7`
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.`EnterCodeScreenKt$EnterCodeScreen$1$1`
import online.calsarex.client.android.login.`EnterCodeScreenKt$EnterCodeScreen$3$1`
import online.calsarex.client.android.main.vpneko.`VPNekoMainScreenKt$$ExternalSyntheticLambda7`
import online.calsarex.client.android.onboarding.OnboardingFirstScreenState
import online.calsarex.client.android.onboarding.`OnboardingScreensKt$$ExternalSyntheticLambda2`
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.BrandImages
import online.calsarex.client.android.uikit.brand.BrandImagesKt
import online.calsarex.client.android.uikit.brand.BrandUiTheme
import online.calsarex.client.android.uikit.brand.BrandUiThemeKt
import online.calsarex.client.android.uikit.strings.ProductStringResolverImpl
import online.calsarex.client.android.uikit.view.HeaderKt

import org.koin.compose.KoinApplicationKt
import org.koin.core.scope.Scope
import org.koin.viewmodel.factory.KoinViewModelFactory

import st.uboo.android.client.R

import vpn.demo.presentation.`DemoScreenKt$$ExternalSyntheticLambda2`

import yads.`bc$$ExternalSyntheticLambda0`

/**
 * Renders the first onboarding page, with its body text taken from state.messageRes, and sends
 * clicks to function. Each parameter owns a three-bit slot in the flags word: state bits 1–3,
 * event bits 4–6, function bits 7–9 and modifier bits 10–12.
 */
fun FirstOnboardingScreen(state: OnboardingFirstScreenState, event: Event, function: (Event) -> Unit, modifier: Modifier, composer: GapComposer, changedFlags: Int) {
    composer.startRestartGroup(-1161733064)
    // A slot gets 4, 32 or 256 when the composer reports a change, and 2, 16 or 128 when it does
    // not. 0xC00 fixes the modifier slot. Example: with changedFlags 0 and nothing changed, flags
    // = 2|16|128|0xC00 = 0xC92.
    val flags: Int = changedFlags or (if (composer.changed(state)) 4 else 2) or (if (composer.changedInstance(event)) 32 else 16) or (if (composer.changedInstance(function)) 256 else 128) or 0xC00
    val restartModifier: Modifier
    // Mask 0x493 keeps bit 0 plus the low bit of each slot. The body is skipped only when the
    // result equals 0x492, meaning bit 0 is clear and every slot reports unchanged. With 0xC92
    // from above, 0xC92 and 0x493 = 0x492, so the existing group is reused.
    if (composer.shouldExecute(flags and 1, (flags and 0x493) != 0x492)) {
        // The current activity must be a SingleActivity or the cast throws. The event effect below
        // captures it.
        val activity: SingleActivity = composer.consume(LocalActivityKt.LocalActivity) as SingleActivity
        val rememberedRequester = composer.rememberedValue()
        val empty = `Composer$Companion`.Empty
        // rememberedValue returns Composer.Empty on the first pass, and then the requester comes
        // from the helper call. On later passes the stored instance is reused, so focus always
        // targets the same requester.
        val requester: FocusRequester = (if (rememberedRequester === empty) `ObjectListKt$$ExternalSyntheticOutline0`.m(composer) else rememberedRequester) as FocusRequester
        var focusEffect = composer.rememberedValue()
        // The block is built and stored only once. The effect below is keyed on Unit, so it starts
        // when the screen enters composition and later recompositions do not restart it.
        if (focusEffect === empty) {
            focusEffect = `EnterCodeScreenKt$EnterCodeScreen$1$1`(requester, null, 16)
            composer.updateRememberedValue(focusEffect)
        }
        Updater.LaunchedEffect(composer, Unit, focusEffect as Function2<*, *, *>)
        // (flags and 0x70) == 32 means the caller already reported event as changed; otherwise the
        // composer is asked. A different activity instance also forces a fresh effect block.
        val eventChanged: Boolean = ((flags and 0x70) == 32 || composer.changedInstance(event)) or composer.changedInstance(activity)
        var eventEffect = composer.rememberedValue()
        if (eventChanged || eventEffect === empty) {
            eventEffect = `EnterCodeScreenKt$EnterCodeScreen$3$1`(event, activity, null, 20)
            composer.updateRememberedValue(eventEffect)
        }
        // Keyed on event: a new Event cancels the running coroutine and starts the stored block. A
        // block replaced only because activity changed is picked up the next time the key changes.
        Updater.LaunchedEffect(composer, event, eventEffect as Function2<*, *, *>)
        val fillModifier = SizeKt.FillWholeMaxSize
        val horizontal = `Alignment$Companion`.CenterHorizontally
        // Column policy: children stack from the top and are centered horizontally. The fill
        // modifier makes the column cover the whole screen.
        val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
        // The key hash and the composition-local scope are read before the node starts. The node
        // then records its position and the locals visible at this point.
        val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
        val locals = composer.currentCompositionLocalScope()
        val columnModifier: Modifier = AbsoluteAlignment.materializeModifier(composer, fillModifier)
        val nodeConstructor = `ComposeUiNode$Companion`.Constructor
        // Opens the column's layout node. A node is created while inserting and reused afterwards.
        // Every child emitted until composer.end(true) becomes a child of this column.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        // These setters write into the node only when inserting or when the value differs from the
        // one stored.
        Updater.set_impl(composer, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        Updater.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
        // reconcile runs its check on each pass, including when nothing else changed.
        Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, columnModifier, `ComposeUiNode$Companion`.SetModifier)
        // function sits in bits 7–9 here, so 256 means the caller reported it changed. Unlike the
        // event check, the composer is not asked a second time.
        val functionChanged: Boolean = (flags and 0x380) == 256
        var headerAction = composer.rememberedValue()
        // The header click wrapper is rebuilt on first composition or when function changes, so
        // clicks reach the current callback.
        if (functionChanged || headerAction === empty) {
            headerAction = `VPNekoMainScreenKt$$ExternalSyntheticLambda7`(4, function)
            composer.updateRememberedValue(headerAction)
        }
        HeaderKt.Header(headerAction as Function0<*>, null, false, false, null, composer, 0, 30)
        // The hero image comes from the LocalBrandImages value supplied by the caller. Default
        // mask 13 (bits 0, 2 and 3) leaves start, end and bottom padding at their defaults, so
        // only the 16 top padding applies.
        ImageKt.Image(CharsKt.painterResource((composer.consume(BrandImagesKt.LocalBrandImages) as BrandImages).onboardingHero1, composer, 0), null, `ObjectListKt$$ExternalSyntheticOutline0`.m(horizontal, OffsetKt.`padding_qDBjuR0$default`(SizeKt.`wrapContentSize$default`(), 0.0f, 16.0f, 0.0f, 0.0f, 13)), null, null, 0.0f, null, composer, 56, 120)
        // Title and body text are both colored with onBackground from the current color scheme,
        // and each reads typography from the local at its own call.
        val localizedText: String = productString(R.string.page_1_title, composer, 0)
        val typographyLocal = TypographyKt.LocalTypography
        val headlineSmall = (composer.consume(typographyLocal) as Typography).headlineSmall
        val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
        val onBackground: Long = (composer.consume(colorSchemeLocal) as ColorScheme).onBackground
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // Mask 8 defaults only the bottom padding, which gives 16 start, 24 top and 16 end.
        val titleModifier: Modifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 24.0f, 16.0f, 0.0f, 8)
        TextKt.Text_Nvy7gAk(localizedText, titleModifier, onBackground, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, headlineSmall, composer, 0, 0, 130040)
        // Body text comes from the resource id held in state, so one layout shows whichever
        // message the state carries.
        val localizedText1: String = productString(state.messageRes, composer, 0)
        val bodyLarge = (composer.consume(typographyLocal) as Typography).bodyLarge
        val onBackground1: Long = (composer.consume(colorSchemeLocal) as ColorScheme).onBackground
        TextKt.Text_Nvy7gAk(localizedText1, OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 24.0f), onBackground1, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, bodyLarge, composer, 0, 0, 130040)
        // Weighted spacer pushes the button to the bottom
        if (!(1.0f > 0.0)) {
            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        // Weight 1.0 with fill = true makes the spacer take all height left after the fixed
        // children. That pins the button emitted next to the bottom edge. The conditional clamps
        // the weight to Float.MAX_VALUE.
        OffsetKt.Spacer(composer, LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true))
        val localizedText2: String = productString(R.string.page_1_b_next, composer, 0)
        // The button carries the remembered requester, which the Unit-keyed focus effect was built
        // with. Mask 2 defaults the top padding, leaving 16 start, 16 end and 12 bottom.
        val nextModifier: Modifier = FocusTraversalKt.focusRequester(OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 0.0f, 16.0f, 12.0f, 2), requester)
        var nextAction = composer.rememberedValue()
        if (functionChanged || nextAction === empty) {
            nextAction = `VPNekoMainScreenKt$$ExternalSyntheticLambda7`(5, function)
            composer.updateRememberedValue(nextAction)
        }
        HeaderKt.AccentButton_H8ZnsUI(localizedText2, 0L, nextModifier, false, false, null, nextAction as Function0<*>, composer, 0, 122)
        // Closes the column node opened above. Children emitted after this would attach to the
        // caller's parent instead.
        composer.end(true)
        // This is the modifier handed to the restart lambda: the empty Modifier after a full run,
        // or the caller's modifier after a skip.
        restartModifier = companion
    } else {
        // Nothing changed, so the previously emitted group is kept as is and the composer moves
        // past it.
        composer.skipToGroupEnd()
        restartModifier = modifier
    }
    // endRestartGroup may return null, in which case no restart block is installed. Otherwise the
    // block calls this function again with the original changedFlags rather than the computed
    // flags.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) restartScope.block = `DemoScreenKt$$ExternalSyntheticLambda2`(state, event, function, restartModifier, changedFlags, 10)
}
/**
 * Same skeleton as the first page, but with no state parameter. Event sits in bits 1–3, function
 * in bits 4–6 and modifier in bits 7–9, which 0x180 fixes.
 */
fun MagicCodeScreen(event: Event, function: (Event) -> Unit, modifier: Modifier, composer: GapComposer, changedFlags: Int) {
    composer.startRestartGroup(-1191848635)
    val flags: Int = changedFlags or (if (composer.changedInstance(event)) 4 else 2) or (if (composer.changedInstance(function)) 32 else 16) or 0x180
    val restartModifier: Modifier
    // 0x93 is bit 0 plus the low bit of each of the three slots. Example: an unchanged call gives
    // 2|16|0x180 = 0x192, and 0x192 and 0x93 = 0x92, so the body is skipped.
    if (composer.shouldExecute(flags and 1, (flags and 0x93) != 0x92)) {
        val activity: SingleActivity = composer.consume(LocalActivityKt.LocalActivity) as SingleActivity
        val rememberedRequester = composer.rememberedValue()
        val empty = `Composer$Companion`.Empty
        val requester: FocusRequester = (if (rememberedRequester === empty) `ObjectListKt$$ExternalSyntheticOutline0`.m(composer) else rememberedRequester) as FocusRequester
        var focusEffect = composer.rememberedValue()
        if (focusEffect === empty) {
            focusEffect = `EnterCodeScreenKt$EnterCodeScreen$1$1`(requester, null, 17)
            composer.updateRememberedValue(focusEffect)
        }
        Updater.LaunchedEffect(composer, Unit, focusEffect as Function2<*, *, *>)
        // Event is the first parameter here, so a reported change shows as 4 under mask 0xE.
        val eventChanged: Boolean = ((flags and 0xE) == 4 || composer.changedInstance(event)) or composer.changedInstance(activity)
        var eventEffect = composer.rememberedValue()
        if (eventChanged || eventEffect === empty) {
            eventEffect = `EnterCodeScreenKt$EnterCodeScreen$3$1`(event, activity, null, 21)
            composer.updateRememberedValue(eventEffect)
        }
        // Each page has its own remembered block, but the keying rule is the same as on the first
        // page.
        Updater.LaunchedEffect(composer, event, eventEffect as Function2<*, *, *>)
        val fillModifier = SizeKt.FillWholeMaxSize
        val horizontal = `Alignment$Companion`.CenterHorizontally
        val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
        val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
        val locals = composer.currentCompositionLocalScope()
        val columnModifier: Modifier = AbsoluteAlignment.materializeModifier(composer, fillModifier)
        val nodeConstructor = `ComposeUiNode$Companion`.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        Updater.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, columnModifier, `ComposeUiNode$Companion`.SetModifier)
        // function occupies bits 4–6 on this page, so 32 means the caller reported it changed.
        val functionChanged: Boolean = (flags and 0x70) == 32
        var headerAction = composer.rememberedValue()
        if (functionChanged || headerAction === empty) {
            headerAction = `VPNekoMainScreenKt$$ExternalSyntheticLambda7`(7, function)
            composer.updateRememberedValue(headerAction)
        }
        HeaderKt.Header(headerAction as Function0<*>, null, false, false, null, composer, 0, 30)
        // The logo is a fixed drawable resource, not a value read from the brand images local.
        val logoPainter = CharsKt.painterResource(R.drawable.ic_onboarding_logo_3, composer, 0)
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // Mask 8 defaults only the bottom padding, giving 16 start, top and end around the logo.
        ImageKt.Image(logoPainter, null, `ObjectListKt$$ExternalSyntheticOutline0`.m(horizontal, OffsetKt.`padding_qDBjuR0$default`(companion, 16.0f, 16.0f, 16.0f, 0.0f, 8)), null, null, 0.0f, null, composer, 56, 120)
        val localizedText: String = productString(R.string.page_magic_title, composer, 0)
        val typographyLocal = TypographyKt.LocalTypography
        val headlineSmall = (composer.consume(typographyLocal) as Typography).headlineSmall
        val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
        val onBackground: Long = (composer.consume(colorSchemeLocal) as ColorScheme).onBackground
        TextKt.Text_Nvy7gAk(localizedText, OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 24.0f, 16.0f, 0.0f, 8), onBackground, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, headlineSmall, composer, 0, 0, 130040)
        val localizedText1: String = productString(R.string.page_magic_content, composer, 0)
        val bodyLarge = (composer.consume(typographyLocal) as Typography).bodyLarge
        val onBackground1: Long = (composer.consume(colorSchemeLocal) as ColorScheme).onBackground
        // The body text uses 17 top padding against the title's 24, and both keep 16 on each side.
        TextKt.Text_Nvy7gAk(localizedText1, OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 17.0f, 16.0f, 0.0f, 8), onBackground1, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, bodyLarge, composer, 0, 0, 130040)
        // Weighted spacer pushes the buttons to the bottom
        if (!(1.0f > 0.0)) {
            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        OffsetKt.Spacer(composer, LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true))
        // Two buttons follow the spacer: an accent button, then a third-style button. Both
        // modifiers attach the same remembered requester.
        val localizedText2: String = productString(R.string.page_magic_b_key_bot, composer, 0)
        val botModifier: Modifier = FocusTraversalKt.focusRequester(OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 0.0f, 16.0f, 12.0f, 2), requester)
        var botAction = composer.rememberedValue()
        // Each button's wrapper is stored in its own remembered slot. Both are rebuilt together
        // when function changes.
        if (functionChanged || botAction === empty) {
            botAction = `VPNekoMainScreenKt$$ExternalSyntheticLambda7`(8, function)
            composer.updateRememberedValue(botAction)
        }
        HeaderKt.AccentButton_H8ZnsUI(localizedText2, 0L, botModifier, false, false, null, botAction as Function0<*>, composer, 0, 122)
        val localizedText3: String = productString(R.string.page_magic_b_next, composer, 0)
        val nextModifier: Modifier = FocusTraversalKt.focusRequester(OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 0.0f, 16.0f, 12.0f, 2), requester)
        var nextAction = composer.rememberedValue()
        if (functionChanged || nextAction === empty) {
            nextAction = `VPNekoMainScreenKt$$ExternalSyntheticLambda7`(2, function)
            composer.updateRememberedValue(nextAction)
        }
        // ThirdButton takes no color argument and no icon slot, so its argument list is shorter
        // than AccentButton's.
        HeaderKt.ThirdButton_oC9nPe0(localizedText3, 0L, nextModifier, false, false, nextAction as Function0<*>, composer, 0, 58)
        composer.end(true)
        restartModifier = companion
    } else {
        composer.skipToGroupEnd()
        restartModifier = modifier
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) restartScope.block = `OnboardingScreensKt$$ExternalSyntheticLambda2`(event, function, restartModifier, changedFlags, 1)
}
/**
 * Same layout and flag scheme as the code page, with a single button at the bottom.
 */
fun SecondOnboardingScreen(event: Event, function: (Event) -> Unit, modifier: Modifier, composer: GapComposer, changedFlags: Int) {
    composer.startRestartGroup(-938373738)
    val flags: Int = changedFlags or (if (composer.changedInstance(event)) 4 else 2) or (if (composer.changedInstance(function)) 32 else 16) or 0x180
    val restartModifier: Modifier
    if (composer.shouldExecute(flags and 1, (flags and 0x93) != 0x92)) {
        val activity: SingleActivity = composer.consume(LocalActivityKt.LocalActivity) as SingleActivity
        val rememberedRequester = composer.rememberedValue()
        val empty = `Composer$Companion`.Empty
        val requester: FocusRequester = (if (rememberedRequester === empty) `ObjectListKt$$ExternalSyntheticOutline0`.m(composer) else rememberedRequester) as FocusRequester
        var focusEffect = composer.rememberedValue()
        if (focusEffect === empty) {
            focusEffect = `EnterCodeScreenKt$EnterCodeScreen$1$1`(requester, null, 18)
            composer.updateRememberedValue(focusEffect)
        }
        Updater.LaunchedEffect(composer, Unit, focusEffect as Function2<*, *, *>)
        val eventChanged: Boolean = ((flags and 0xE) == 4 || composer.changedInstance(event)) or composer.changedInstance(activity)
        var eventEffect = composer.rememberedValue()
        if (eventChanged || eventEffect === empty) {
            eventEffect = `EnterCodeScreenKt$EnterCodeScreen$3$1`(event, activity, null, 22)
            composer.updateRememberedValue(eventEffect)
        }
        Updater.LaunchedEffect(composer, event, eventEffect as Function2<*, *, *>)
        val fillModifier = SizeKt.FillWholeMaxSize
        val horizontal = `Alignment$Companion`.CenterHorizontally
        val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
        val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
        val locals = composer.currentCompositionLocalScope()
        val columnModifier: Modifier = AbsoluteAlignment.materializeModifier(composer, fillModifier)
        val nodeConstructor = `ComposeUiNode$Companion`.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        Updater.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, columnModifier, `ComposeUiNode$Companion`.SetModifier)
        // As on the code page, 32 in bits 4–6 means function was reported changed.
        val functionChanged: Boolean = (flags and 0x70) == 32
        var headerAction = composer.rememberedValue()
        if (functionChanged || headerAction === empty) {
            headerAction = `VPNekoMainScreenKt$$ExternalSyntheticLambda7`(1, function)
            composer.updateRememberedValue(headerAction)
        }
        HeaderKt.Header(headerAction as Function0<*>, null, false, false, null, composer, 0, 30)
        composer.consume(BrandImagesKt.LocalBrandImages) as BrandImages
        val logoPainter = CharsKt.painterResource(R.drawable.ic_onboarding_logo_2, composer, 0)
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // The logo is a fixed drawable padded 16 on the start, top and end sides, with the bottom
        // left at its default.
        ImageKt.Image(logoPainter, null, `ObjectListKt$$ExternalSyntheticOutline0`.m(horizontal, OffsetKt.`padding_qDBjuR0$default`(companion, 16.0f, 16.0f, 16.0f, 0.0f, 8)), null, null, 0.0f, null, composer, 56, 120)
        val localizedText: String = productString(R.string.page_2_title, composer, 0)
        val typographyLocal = TypographyKt.LocalTypography
        val headlineSmall = (composer.consume(typographyLocal) as Typography).headlineSmall
        val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
        val onBackground: Long = (composer.consume(colorSchemeLocal) as ColorScheme).onBackground
        TextKt.Text_Nvy7gAk(localizedText, OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 24.0f, 16.0f, 0.0f, 8), onBackground, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, headlineSmall, composer, 0, 0, 130040)
        val localizedText1: String = productString(R.string.page_2_content, composer, 0)
        val bodyLarge = (composer.consume(typographyLocal) as Typography).bodyLarge
        val onBackground1: Long = (composer.consume(colorSchemeLocal) as ColorScheme).onBackground
        TextKt.Text_Nvy7gAk(localizedText1, OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 17.0f, 16.0f, 0.0f, 8), onBackground1, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, bodyLarge, composer, 0, 0, 130040)
        // Weighted spacer pushes the button to the bottom
        if (!(1.0f > 0.0)) {
            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        OffsetKt.Spacer(composer, LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true))
        val localizedText2: String = productString(R.string.page_2_b_next, composer, 0)
        val nextModifier: Modifier = FocusTraversalKt.focusRequester(OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 0.0f, 16.0f, 12.0f, 2), requester)
        var nextAction = composer.rememberedValue()
        if (functionChanged || nextAction === empty) {
            nextAction = `VPNekoMainScreenKt$$ExternalSyntheticLambda7`(3, function)
            composer.updateRememberedValue(nextAction)
        }
        // The single accent button gets its text from productString and its click from the
        // remembered wrapper.
        HeaderKt.AccentButton_H8ZnsUI(localizedText2, 0L, nextModifier, false, false, null, nextAction as Function0<*>, composer, 0, 122)
        composer.end(true)
        restartModifier = companion
    } else {
        composer.skipToGroupEnd()
        restartModifier = modifier
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) restartScope.block = `OnboardingScreensKt$$ExternalSyntheticLambda2`(event, function, restartModifier, changedFlags, 0)
}
/**
 * Final-page variant. It adds a top row holding the theme logo and a fixed label, colors the title
 * with primary instead of onBackground, and gives its button a black text color.
 */
fun SotkaScreen(event: Event, function: (Event) -> Unit, modifier: Modifier, composer: GapComposer, changedFlags: Int) {
    composer.startRestartGroup(-1686369543)
    val flags: Int = changedFlags or (if (composer.changedInstance(event)) 4 else 2) or (if (composer.changedInstance(function)) 32 else 16) or 0x180
    val restartModifier: Modifier
    if (composer.shouldExecute(flags and 1, (flags and 0x93) != 0x92)) {
        val activity: SingleActivity = composer.consume(LocalActivityKt.LocalActivity) as SingleActivity
        // The theme and images locals are read once up front. The logo uses the theme, and the
        // hero image further down uses the images.
        val theme: BrandUiTheme = composer.consume(BrandUiThemeKt.LocalBrandUiTheme) as BrandUiTheme
        val images: BrandImages = composer.consume(BrandImagesKt.LocalBrandImages) as BrandImages
        val rememberedRequester = composer.rememberedValue()
        val empty = `Composer$Companion`.Empty
        val requester: FocusRequester = (if (rememberedRequester === empty) `ObjectListKt$$ExternalSyntheticOutline0`.m(composer) else rememberedRequester) as FocusRequester
        var focusEffect = composer.rememberedValue()
        if (focusEffect === empty) {
            focusEffect = `EnterCodeScreenKt$EnterCodeScreen$1$1`(requester, null, 19)
            composer.updateRememberedValue(focusEffect)
        }
        Updater.LaunchedEffect(composer, Unit, focusEffect as Function2<*, *, *>)
        val eventChanged: Boolean = ((flags and 0xE) == 4 || composer.changedInstance(event)) or composer.changedInstance(activity)
        var eventEffect = composer.rememberedValue()
        if (eventChanged || eventEffect === empty) {
            eventEffect = `EnterCodeScreenKt$EnterCodeScreen$3$1`(event, activity, null, 23)
            composer.updateRememberedValue(eventEffect)
        }
        Updater.LaunchedEffect(composer, event, eventEffect as Function2<*, *, *>)
        val fillModifier = SizeKt.FillWholeMaxSize
        val horizontal = `Alignment$Companion`.CenterHorizontally
        val verticalArrangement = OffsetKt.Top
        val columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontal, composer, 48)
        val compositeKeyHash: Int = composer.compositeKeyHashCode.hashCode()
        val locals = composer.currentCompositionLocalScope()
        val columnModifier: Modifier = AbsoluteAlignment.materializeModifier(composer, fillModifier)
        val nodeConstructor = `ComposeUiNode$Companion`.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        // The setter keys are kept in locals because the nested row and inner column below reuse
        // them.
        val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
        Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
        val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
        Updater.set_impl(composer, locals, setLocals)
        val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
        Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
        val deactivatedAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
        Updater.reconcile_impl(composer, deactivatedAssertion)
        val setModifier = `ComposeUiNode$Companion`.SetModifier
        Updater.set_impl(composer, columnModifier, setModifier)
        // Top row: logo and version
        val spaceBetween = OffsetKt.SpaceBetween
        val vertical = `Alignment$Companion`.CenterVertically
        val companion = `Modifier$Companion`.`$$INSTANCE`
        // The row fills the width with 16 padding on every side, and its policy centers children
        // vertically.
        val rowModifier: Modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f)
        val rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, vertical, composer, 54)
        val compositeKeyHash2: Int = composer.compositeKeyHashCode.hashCode()
        val locals2 = composer.currentCompositionLocalScope()
        val rowMaterialized: Modifier = AbsoluteAlignment.materializeModifier(composer, rowModifier)
        // Second node: the row, nested inside the column that is still open.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
        Updater.set_impl(composer, locals2, setLocals)
        // The helper receives the same key hash, setter key and deactivated-node check that the
        // outer column passed to the separate calls above.
        `ObjectListKt$$ExternalSyntheticOutline0`.m(compositeKeyHash2, composer, setCompositeKeyHash, composer, deactivatedAssertion)
        Updater.set_impl(composer, rowMaterialized, setModifier)
        // Third node: an inner start-aligned column that stacks the logo above the label.
        val logoColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, `Alignment$Companion`.Start, composer, 0)
        val compositeKeyHash3: Int = composer.compositeKeyHashCode.hashCode()
        val locals3 = composer.currentCompositionLocalScope()
        val logoColumnModifier: Modifier = AbsoluteAlignment.materializeModifier(composer, companion)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, logoColumnPolicy, setMeasurePolicy)
        Updater.set_impl(composer, locals3, setLocals)
        `ObjectListKt$$ExternalSyntheticOutline0`.m(compositeKeyHash3, composer, setCompositeKeyHash, composer, deactivatedAssertion)
        Updater.set_impl(composer, logoColumnModifier, setModifier)
        // Mask 7 defaults start, top and end, leaving 10 bottom padding between the logo and the
        // label.
        val logoModifier: Modifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 10.0f, 7)
        // The logo resource comes from the brand theme, and the content description is the literal
        // "app logo".
        ImageKt.Image(CharsKt.painterResource(theme.logo, composer, 0), "app logo", logoModifier, null, null, 0.0f, null, composer, 440, 120)
        val typographyLocal = TypographyKt.LocalTypography
        val versionStyle = online.calsarex.client.android.uikit.TypographyKt.getScreenContentText(composer.consume(typographyLocal) as Typography, composer)
        val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
        // The label is a fixed string literal, styled with the screen-content text style and
        // colored with onBackground.
        TextKt.Text_Nvy7gAk("v1.10.0.116", null, (composer.consume(colorSchemeLocal) as ColorScheme).onBackground, 0L, null, 0L, null, 0L, 0, false, 0, 0, versionStyle, composer, 0, 0, 131066)
        // The two ends close the inner column and then the row, in that order. The hero image
        // below is therefore a child of the outer column again.
        composer.end(true)
        composer.end(true)
        ImageKt.Image(CharsKt.painterResource(images.onboardingHero3, composer, 0), null, `ObjectListKt$$ExternalSyntheticOutline0`.m(horizontal, OffsetKt.`padding_qDBjuR0$default`(companion, 16.0f, 16.0f, 16.0f, 0.0f, 8)), null, null, 0.0f, null, composer, 56, 120)
        val localizedText: String = productString(R.string.sotka_title, composer, 0)
        val titleStyle = online.calsarex.client.android.uikit.TypographyKt.getScreenTitleText(composer.consume(typographyLocal) as Typography, composer)
        val primary: Long = (composer.consume(colorSchemeLocal) as ColorScheme).primary
        // The title uses the primary color with the screen-title style, and the body below
        // switches back to onBackground.
        TextKt.Text_Nvy7gAk(localizedText, OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 16.0f, 16.0f, 0.0f, 8), primary, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 130040)
        val localizedText1: String = productString(R.string.sotka_content, composer, 0)
        val contentStyle = online.calsarex.client.android.uikit.TypographyKt.getScreenContentText(composer.consume(typographyLocal) as Typography, composer)
        val onBackground: Long = (composer.consume(colorSchemeLocal) as ColorScheme).onBackground
        TextKt.Text_Nvy7gAk(localizedText1, OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 12.0f, 16.0f, 0.0f, 8), onBackground, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, contentStyle, composer, 0, 0, 130040)
        // Weighted spacer pushes the button to the bottom
        if (!(1.0f > 0.0)) {
            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
        }
        OffsetKt.Spacer(composer, LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true))
        val localizedText2: String = productString(R.string.sotka_b_next, composer, 0)
        // The button text color is a fixed palette value rather than a color-scheme entry.
        val buttonTextColor: Long = VpnnPalette.Black
        val nextModifier: Modifier = FocusTraversalKt.focusRequester(OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(companion, 800.0f), 1.0f), 16.0f, 0.0f, 16.0f, 12.0f, 2), requester)
        // Computed here because only the single button depends on function; 32 in bits 4–6 means
        // changed.
        val functionChanged: Boolean = (flags and 0x70) == 32
        var nextAction = composer.rememberedValue()
        if (functionChanged || nextAction === empty) {
            nextAction = `VPNekoMainScreenKt$$ExternalSyntheticLambda7`(6, function)
            composer.updateRememberedValue(nextAction)
        }
        HeaderKt.AccentButton_H8ZnsUI(localizedText2, buttonTextColor, nextModifier, false, false, null, nextAction as Function0<*>, composer, 24576, 104)
        // Closes the outer column, the last node still open.
        composer.end(true)
        restartModifier = companion
    } else {
        composer.skipToGroupEnd()
        restartModifier = modifier
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) restartScope.block = `OnboardingScreensKt$$ExternalSyntheticLambda2`(event, function, restartModifier, changedFlags, 2)
}
/**
 * Wraps the start content in a full-size Scaffold. state, function and controller are captured by
 * a composable lambda remembered under a fixed key, so its identity survives recomposition while
 * the captured values are refreshed.
 */
fun StartScreen(state: SingleActivityState, controller: NavHostController, function: ((Event) -> Unit)?, composer: GapComposer, changedFlags: Int) {
    composer.startRestartGroup(-185099094)
    // There are three slots and no fixed bits: state in bits 1–3, controller in bits 4–6 and
    // function in bits 7–9.
    val flags: Int = changedFlags or (if (composer.changedInstance(state)) 4 else 2) or (if (composer.changedInstance(controller)) 32 else 16) or (if (composer.changedInstance(function)) 256 else 128)
    if (composer.shouldExecute(flags and 1, (flags and 0x93) != 0x92)) {
        CardKt.Scaffold_TvnljyQ(SizeKt.FillWholeMaxSize, null, null, null, null, 0, 0L, 0L, null, Expect_jvmKt.rememberComposableLambda(2142957497, `StartScreenKt$$ExternalSyntheticLambda0`(state, function, controller, 0), composer), composer, 805306374, 510)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    // The restart lambda receives the original changedFlags, not the computed flags.
    if (restartScope != null) restartScope.block = `LifecycleEffectKt$$ExternalSyntheticLambda3`(state, controller, function, changedFlags, 7)
}
/**
 * Shows a dialog that dismisses through onDismiss. Its content is a remembered composable lambda
 * built from message, onUpdate and onDismiss.
 */
fun UpdateAvailableDialog(message: String?, onDismiss: (() -> Unit)?, onUpdate: (() -> Unit)?, composer: GapComposer, changedFlags: Int) {
    composer.startRestartGroup(1565696935)
    // message is compared by equality through changed(), while the two callbacks are compared by
    // instance.
    val flags: Int = (if (composer.changed(message)) 4 else 2) or changedFlags or (if (composer.changedInstance(onDismiss)) 32 else 16) or (if (composer.changedInstance(onUpdate)) 256 else 128)
    if (composer.shouldExecute(flags and 1, (flags and 0x93) != 0x92)) {
        // (flags shr 3) and 14 moves onDismiss's slot from bits 4–6 to bits 1–3, where it is the
        // dialog's first argument. Example: onDismiss changed sets 32; 32 shr 3 = 4, and 4 and 14
        // = 4.
        KClasses.Dialog(onDismiss, null, Expect_jvmKt.rememberComposableLambda(442189168, `StartScreenKt$$ExternalSyntheticLambda7`(message, onUpdate, onDismiss), composer), composer, ((flags shr 3) and 14) or 384, 2)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) restartScope.block = `StartScreenKt$$ExternalSyntheticLambda7`(message, onDismiss, onUpdate, changedFlags)
}
/**
 * The parameters come flags first. message sits in bits 1–3, function in bits 4–6 and modifier in
 * bits 7–9. The modifier is compared by equality rather than by instance.
 */
fun UpdateRequiredScreen(changedFlags: Int, composer: GapComposer, modifier: Modifier, message: String?, function: () -> Unit) {
    composer.startRestartGroup(-26593264)
    val flags: Int = (if (composer.changed(message)) 4 else 2) or changedFlags or (if (composer.changedInstance(function)) 32 else 16) or (if (composer.changed(modifier)) 256 else 128)
    if (composer.shouldExecute(flags and 1, (flags and 0x93) != 0x92)) {
        // Configuration.orientation 2 is ORIENTATION_LANDSCAPE. Because the configuration local is
        // read here, a rotation recomposes this body and the content lambda gets the new flag.
        val isLandscape: Boolean = (composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration) as Configuration).orientation == 2
        // The caller's modifier is applied first, then full size. The surface is painted with the
        // scheme's background color.
        SurfaceKt.Surface_T9BRK9s(modifier.then(SizeKt.FillWholeMaxSize), null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).background, 0L, 0.0f, 0.0f, Expect_jvmKt.rememberComposableLambda(-2033557355, `StartScreenKt$$ExternalSyntheticLambda5`(message, isLandscape, function), composer), composer, 12582912, 122)
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) restartScope.block = `StartScreenKt$$ExternalSyntheticLambda6`(changedFlags, 0, modifier, message, function)
}
/**
 * Returns the ViewModel of modelClass held in store, created through a Koin factory bound to scope
 * when it is not already present. The extras are handed to the provider for creation.
 */
fun resolveViewModel(modelClass: ClassReference, store: ViewModelStore, extras: CreationExtras, scope: Scope): ViewModel? {
    val factory: KoinViewModelFactory = KoinViewModelFactory(modelClass, scope)
    // The provider is rebuilt on every call. It combines the store, the Koin factory and the
    // creation extras, and the store keeps the instances between calls.
    val provider: MetadataRepo = MetadataRepo(store, factory, extras)
    modelClass.qualifiedName
    // Local and anonymous classes have no qualified name, and that decides which branch runs.
    val qualifiedName: String? = modelClass.qualifiedName
    if (qualifiedName != null) {
        // The key is the ViewModelProvider default-key prefix followed by the qualified name. The
        // same class therefore maps to one shared entry in the store, whether it is looked up here
        // or through a plain default lookup.
        return provider.`getViewModel$lifecycle_viewmodel`(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName)
    }
    // Reached only for classes without a qualified name. The message is passed to that helper, and
    // null is returned if the call comes back.
    `bc$$ExternalSyntheticLambda0`.`m$2`("Local and anonymous classes can not be ViewModels")
    return null
}
