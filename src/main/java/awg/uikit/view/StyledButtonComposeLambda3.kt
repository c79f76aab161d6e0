/*
 * Holds thirteen unrelated three-argument callbacks behind one Function3, chosen by [classId]. The
 * composable bodies are a button label, a context menu, the change-server screen, the app-review
 * sheet, the request-deleted dialog, a protocol-mode dropdown and a country row. The
 * non-composable bodies are a pager snap-bound picker, a tap-press pointer modifier, a magnifier
 * modifier, a typeface span writer, a route argument writer and an undelivered-element hook.
 * [first] and [second] hold captures whose types depend on the branch, so classId must match what
 * was captured or the casts fail. Composable branches take the composer from p2 and the changed
 * flags from p3. They read remembered slots by position, so those reads must keep the same order
 * on every composition.
 */
package awg.uikit.view

import android.graphics.Typeface
import android.text.Spannable
import androidx.collection.`ObjectListKt$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.datastore.core.`DataStoreImpl$data$1`
import androidx.datastore.core.`DataStoreImpl$data$1$3`
import androidx.emoji2.text.EmojiProcessor
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.CollectionNavType
import androidx.navigation.`NavController$$ExternalSyntheticLambda3`
import androidx.navigation.NavType
import androidx.navigation.compose.`NavHostKt$$ExternalSyntheticLambda8`
import androidx.navigation.serialization.RouteBuilder
import androidx.room.`InvalidationTracker$implementation$1`
import androidx.tracing.Trace
import androidx.work.OperationKt

import awg.feature.changeserver.presentation.ChangeServerScreenState
import awg.share.data_store.models.ProtocolMode
import awg.uikit.theme.ButtonStyle

import kotlin.coroutines.CoroutineContext
import kotlin.math.MathKt
import kotlin.reflect.KFunction
import kotlin.sequences.SequencesKt__SequencesJVMKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.InlineList
import kotlinx.serialization.KSerializer

import okhttp3.MediaType

import online.calsarex.client.android.StartScreenLambda3
import online.calsarex.client.android.appreview.navigation.NavCommandHandler
import online.calsarex.client.android.appreview.presentation.AppReviewSheetKt
import online.calsarex.client.android.appreview.presentation.AppReviewState
import online.calsarex.client.android.appreview.presentation.AppReviewViewModel
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedState
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedVM

import org.koin.compose.KoinApplicationKt
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt

import st.uboo.android.client.R

import vpn.base.navigation.VpnnNavigationCommand
import vpn.core.ContextUtils
import vpn.core.NavigationViewModel
import vpn.demo.navigation.NavGraphKtLambda1
import vpn.demo.navigation.NavGraphKtDemoGraphLambda
import vpn.uikit.view.LoadingDotsKt

import yads.`do2$$ExternalSyntheticLambda1`
import yads.`g0$$ExternalSyntheticLambda0`
import yads.`is4$$ExternalSyntheticLambda0`
import yads.`kc1$$ExternalSyntheticLambda2`

/**
 * Three-argument callback shared by several call sites; [classId] selects the body and
 * [first] and [second] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class StyledButtonComposeLambda3(
    val first: Any?,
    val classId: Int,
    val second: Any?) : Function3<Any?, Any?, Any?, Any?> {

  override operator fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? {
    // Modifier is the empty companion that branches chain modifiers onto. Composer.Empty is what
    // rememberedValue returns for a slot never written, so each `=== empty` test marks the first
    // composition of that slot.
    val companion = Modifier
    val empty = Composer.Empty
    return when (classId) {
      0 -> {
        // The label text may be null, but second must be a ButtonStyle, whose text style is read
        // through the composer.
        val text = first as String?
        val style = second as ButtonStyle
        val scope = p1 as RowScopeInstance
        val composer = p2 as GapComposer
        // If bits 1 and 2 of changed are both clear, the caller did not say whether scope changed.
        // The composer is asked and ors in 4 for changed or 2 for unchanged. A caller that already
        // set those bits skips the check.
        var changed = p3 as Int
        if ((changed and 6) == 0) {
          changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // The body runs only when shouldExecute accepts the force bit and the test that the masked
        // flags differ from 18. For example, changed = 18 makes that test false. Otherwise
        // skipToGroupEnd keeps the output of the earlier pass.
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
          composer.startReplaceGroup(1602543982)
          TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0,
              style.getTextStyle(composer), composer, 0, 0, 130046)
          // An inner group is opened and closed at once, then the outer group from above is
          // closed. Each startReplaceGroup needs its own end, or the slot table goes out of step.
          composer.startReplaceGroup(1602712807)
          composer.end(false)
          composer.end(false)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      1 -> {
        // first is the content callback that receives the scope, and second holds the colours,
        // which may be null. p1 is not read in this branch.
        val content = first as Function1<Any?, Any?>
        val colors = second as ContextMenuColors?
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // The ContextMenuScope is created once and remembered. Its composables list is cleared
          // before content runs with the scope, so entries from an earlier pass are gone before
          // Content draws with colors.
          var scopeValue = composer.rememberedValue()
          if (scopeValue === empty) {
            scopeValue = ContextMenuScope()
            composer.updateRememberedValue(scopeValue)
          }
          val scope = scopeValue as ContextMenuScope
          scope.composables.clear()
          content.invoke(scope)
          scope.`Content$foundation`(colors, composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      2 -> {
        // Picks the snap bound from the fling velocity and the current page offset.
        val state = first as PagerState
        val direction = second as LayoutDirection?
        val velocity = p1 as Float
        val lowerBound = p2 as Float
        var bound = p3 as Float
        // A horizontal pager whose direction is not Ltr flips the forward sense; this includes a
        // null direction, not only Rtl.
        var scrollingForward = MathKt.isScrollingForward(state, velocity)
        if (state.layoutInfo.orientation != Orientation.Vertical && direction != LayoutDirection.Ltr) {
          scrollingForward = !scrollingForward
        }
        val pageSize = state.layoutInfo.pageSize
        // A zero page size gives a fraction of 0 instead of a division by zero.
        val offsetFraction = if (pageSize == 0) {
          0.0f
        } else {
          MathKt.dragGestureDelta(state) / pageSize
        }
        // Keeps the part beyond whole pages, with the offset's sign. Because toInt truncates
        // toward zero, 1.7 gives 0.7 and -1.7 gives -0.7.
        val fractionalPart = offsetFraction - offsetFraction.toInt()
        val density = state.density
        // A speed below the pixel value of 400 dp counts as no fling (0). Faster speeds are split
        // by sign into 1 (positive) and 2 (negative).
        val velocityDirection = if (Math.abs(velocity) < density.toPx_0680j_4(400.0f)) {
          0
        } else if (velocity > 0.0f) {
          1
        } else {
          2
        }
        if (velocityDirection == 0) {
          // Slow release more than half a page past the boundary: a forward move keeps the upper
          // bound from p3, any other move takes lowerBound.
          if (Math.abs(fractionalPart) > 0.5f) {
            if (!scrollingForward) {
              bound = lowerBound
            }
          } else {
            val absOffset = Math.abs(offsetFraction)
            val unitDensity = PagerStateKt.UnitDensity
            // The threshold is min(56 dp, half a page) as a fraction of the page. Past it, a
            // forward move picks lowerBound. Below it, the nearer bound by absolute value wins.
            // Example: page 1000 px, 56 dp = 147 px, threshold 0.147, offset 0.1. That is below,
            // so with bounds -100 and 900 it takes -100.
            if (if (absOffset >= Math.abs(Math.min(state.density.toPx_0680j_4(56.0f),
                    state.`getPageSize$foundation`() / 2.0f) / state.`getPageSize$foundation`()))
                  scrollingForward else Math.abs(lowerBound) < Math.abs(bound)) {
              bound = lowerBound
            }
          }
        } else if (velocityDirection != 1) {
          if (velocityDirection != 2) {
            bound = 0.0f
          } else {
            bound = lowerBound
          }
        }
        // The branch returns the chosen bound as a Float, not Unit.
        bound
      }
      3 -> {
        val onTap = first as `MenuKt$$ExternalSyntheticLambda0`?
        val interactionSource = second as MutableInteractionSourceImpl?
        val composer = p2 as GapComposer
        // The remembered slots below are read by position: scope, press state, updated onTap
        // state, dispose callback, pointer handler. Their order must not change. end(false) closes
        // this group before the modifier is returned.
        composer.startReplaceGroup(-102778667)
        var scopeValue = composer.rememberedValue()
        if (scopeValue === empty) {
          scopeValue = Updater.createCompositionCoroutineScope(composer)
          composer.updateRememberedValue(scopeValue)
        }
        val scope = scopeValue as CoroutineScope
        var pressValue = composer.rememberedValue()
        if (pressValue === empty) {
          // The press state starts as null. The same instance goes to the dispose callback and the
          // pointer handler, so both see one value.
          pressValue = Updater.`mutableStateOf$default`(null)
          composer.updateRememberedValue(pressValue)
        }
        val pressState = pressValue as MutableState<*>
        // rememberUpdatedState keeps one State object and updates its value. The long-lived
        // handler therefore reads the latest onTap and is not rebuilt when only onTap changes.
        val onTapState = Updater.rememberUpdatedState(onTap, composer)
        val sourceChanged = composer.changed(interactionSource)
        var disposeValue = composer.rememberedValue()
        // The dispose callback is rebuilt when interactionSource changes. DisposableEffect is
        // keyed on the same source, so a new source disposes the old effect and starts a fresh
        // one.
        if (sourceChanged || disposeValue === empty) {
          disposeValue = `NavController$$ExternalSyntheticLambda3`(pressState, 1, interactionSource)
          composer.updateRememberedValue(disposeValue)
        }
        Updater.DisposableEffect(interactionSource, disposeValue as Function1<*, *>, composer)
        // The handler is rebuilt when the scope instance, the source or the onTap state object
        // changes. pointerInput is keyed on interactionSource.
        val inputChanged = composer.changedInstance(scope) or composer.changed(interactionSource) or composer.changed(onTapState)
        var handlerValue = composer.rememberedValue()
        if (inputChanged || handlerValue === empty) {
          handlerValue = `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1`(scope, pressState,
              interactionSource, onTapState)
          composer.updateRememberedValue(handlerValue)
        }
        val result = SuspendingPointerInputFilterKt.pointerInput(companion, interactionSource,
            handlerValue as PointerInputEventHandler)
        composer.end(false)
        // This branch returns a Modifier instead of Unit, and p1 is not read.
        result
      }
      4 -> {
        val sourceCenter = first as Function0<*>?
        val magnifier = second as Function1<Any?, Any?>
        val composer = p2 as GapComposer
        composer.startReplaceGroup(759876635)
        var derivedValue = composer.rememberedValue()
        if (derivedValue === empty) {
          // derivedStateOf wraps sourceCenter once, and later reads of targetState go through that
          // derived state.
          derivedValue = Updater.derivedStateOf(sourceCenter)
          composer.updateRememberedValue(derivedValue)
        }
        val targetState = derivedValue as State<*>
        var animatableValue = composer.rememberedValue()
        // The Animatable is created once, starting at the target offset current at that moment. It
        // then keeps its value across recompositions.
        if (animatableValue === empty) {
          val packedValue = (targetState.value as Offset).packedValue
          val offset = Offset(packedValue)
          val converter = SelectionMagnifierKt.UnspecifiedSafeOffsetVectorConverter
          val threshold = SelectionMagnifierKt.OffsetDisplacementThreshold
          val visibilityThreshold = Offset(threshold)
          animatableValue = Animatable(offset, converter, visibilityThreshold, 8)
          composer.updateRememberedValue(animatableValue)
        }
        val animatable = animatableValue as Animatable<*, *>
        val animatableChanged = composer.changedInstance(animatable)
        var effectValue = composer.rememberedValue()
        // The effect block is built from targetState and the animatable and is rebuilt only when
        // the animatable instance changes. LaunchedEffect is keyed on Unit, so it starts once and
        // a rebuilt block does not restart it.
        if (animatableChanged || effectValue === empty) {
          effectValue = `DataStoreImpl$data$1`(targetState, animatable, null, 15)
          composer.updateRememberedValue(effectValue)
        }
        Updater.LaunchedEffect(composer, Unit, effectValue as Function2<*, *, *>)
        val internalState = animatable.internalState
        val stateChanged = composer.changed(internalState)
        var centerValue = composer.rememberedValue()
        // The function given to magnifier is built from the animatable's internal state and
        // rebuilt when that state object changes. magnifier's Modifier, possibly null, is
        // returned.
        if (stateChanged || centerValue === empty) {
          centerValue = `NavHostKt$$ExternalSyntheticLambda8`(internalState, 1)
          composer.updateRememberedValue(centerValue)
        }
        val result = magnifier.invoke(centerValue as Function0<*>) as Modifier?
        composer.end(false)
        result
      }
      5 -> {
        val spannable = first as Spannable
        val resolverHolder = second as NavGraphKtLambda1
        val style = p1 as SpanStyle
        val start = p2 as Int
        val end = p3 as Int
        // Missing font attributes get fallbacks before resolving: weight Normal, style value 0 and
        // synthesis value 65535.
        val fontFamily = style.fontFamily
        val fontWeight = style.fontWeight
        val weight = fontWeight ?: FontWeight.Normal
        val fontStyle = style.fontStyle
        val fontStyleValue = if (fontStyle != null) fontStyle.value else 0
        val fontSynthesis = style.fontSynthesis
        val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.value else 65535
        // The second capture must hold an AndroidParagraphIntrinsics in its captured field. That
        // object supplies the font resolver and the resolvedTypefaces holder.
        val intrinsics = resolverHolder.captured as AndroidParagraphIntrinsics
        val result = intrinsics.fontFamilyResolver.resolve_DPcqOEQ(fontFamily, weight, fontStyleValue, fontSynthesisValue)
        val typeface: Typeface
        // An Immutable result already holds the Typeface. Any other result is wrapped, together
        // with the previous resolvedTypefaces, in an EmojiProcessor. That processor replaces
        // intrinsics.resolvedTypefaces, and the typeface is read from its mGlyphChecker.
        if (result !is TypefaceResult.Immutable) {
          val resolvedTypefaces = intrinsics.resolvedTypefaces
          val processor = EmojiProcessor(result, resolvedTypefaces)
          intrinsics.resolvedTypefaces = processor
          typeface = processor.mGlyphChecker as Typeface
        } else {
          typeface = result.value as Typeface
        }
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
        // start..end does not take the span.
        spannable.setSpan(TypefaceSpan(0, typeface), start, end, 33)
        Unit
      }
      6 -> {
        val arguments = first as Map<*, *>
        val builder = second as MetadataRepo
        val index = p1 as Int
        val name = p2 as String
        val type = p3 as NavType<*>
        // arguments must map name to a List. A missing key makes the cast fail, and the values are
        // read as nullable strings.
        val values = arguments[name] as List<*>
        // An argument goes in the path only if its NavType is not a CollectionNavType and the
        // descriptor marks element index as required. Collection or optional arguments go in the
        // query. The enum ordinal gives 0 for PATH and 1 for QUERY.
        val ordinal = (if (type !is CollectionNavType<*>
            && !(builder.mMetadataList as KSerializer<*>).descriptor.isElementOptional(index))
          RouteBuilder.ParamType.PATH else RouteBuilder.ParamType.QUERY).ordinal
        if (ordinal != 0) {
          if (ordinal != 1) {
            `g0$$ExternalSyntheticLambda0`.`m$1`()
            return null
          }
          // Query arguments may repeat: each value is added under the same name, and an empty list
          // adds nothing.
          for (value in values) {
            builder.addQuery(name, value as String?)
          }
        } else {
          // A path argument needs exactly one value. Two values for "id" throw "Expected one value
          // for argument id, found 2values instead."
          if (values.size != 1) {
            val message = `ObjectListKt$$ExternalSyntheticOutline0`.m_4("Expected one value for argument ",
                name, ", found ").append(values.size).append("values instead.").toString()
            throw IllegalArgumentException(message)
          }
          val value = values.first() as String?
          builder.mRootNode = (builder.mRootNode as String?) + "/" + value
        }
        Unit
      }
      7 -> {
        val screenState = first as ChangeServerScreenState
        val onAction = second as Function1<*, *>?
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // An error state replaces the whole body with the error content. Its retry and second
          // callbacks are remembered per onAction.
          if (screenState.isError) {
            composer.startReplaceGroup(-90414279)
            val retryChanged = composer.changed(onAction)
            var retryValue = composer.rememberedValue()
            if (retryChanged || retryValue === empty) {
              // StartScreenLambda3 variants 2 and 3 each capture onAction and are rebuilt only
              // when onAction changes.
              retryValue = StartScreenLambda3(2, onAction)
              composer.updateRememberedValue(retryValue)
            }
            val onRetry = retryValue as Function0<*>
            val otherChanged = composer.changed(onAction)
            var otherValue = composer.rememberedValue()
            if (otherChanged || otherValue === empty) {
              otherValue = StartScreenLambda3(3, onAction)
              composer.updateRememberedValue(otherValue)
            }
            Trace.ErrorChangeServerContent(onRetry, otherValue as Function0<*>, composer, 0)
            composer.end(false)
          } else {
            composer.startReplaceGroup(-90143401)
            // The column node is emitted by hand. The node is created when inserting and reused
            // otherwise. Then measure policy, composition locals, key hash and modifier are set on
            // it in that order. The closing end(true) ends the node and end(false) ends the
            // replace group.
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val modifier = AbsoluteAlignment.materializeModifier(composer, companion)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
              composer.createNode(constructor)
            } else {
              composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, localMap, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater.set_impl(composer, hashCode, setHash)
            val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(composer, applyOnDeactivated)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, modifier, setModifier)
            val title = SequencesKt__SequencesJVMKt.productString(R.string.change_server_top_label, composer)
            val typographyLocal = TypographyKt.LocalTypography
            val titleMedium = (composer.consume(typographyLocal) as Typography).titleMedium
            val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
            // The title uses titleMedium, recoloured to onBackground, at 26 sp with a 31.2 sp line
            // height. It has 16 dp of horizontal padding.
            val titleStyle = TextStyle.`copy_p1EtxEg$default`(titleMedium,
                (composer.consume(colorSchemeLocal) as ColorScheme).onBackground, OperationKt.getSp(26), null,
                null, null, 0L, OperationKt.getSp(31.2), null, 16646140)
            TextKt.Text_Nvy7gAk(title, OffsetKt.`padding_VpY3zN4$default`(companion, 16.0f, 0.0f, 2), 0L, 0L,
                null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 131068)
            val message = SequencesKt__SequencesJVMKt.productString(R.string.change_server_message, composer)
            // The message uses bodyMedium with onBackground at 70% alpha. Its padding is 16 dp at
            // the sides, 18 dp on top and 20 dp below.
            val messageStyle = TextStyle.`copy_p1EtxEg$default`((composer.consume(typographyLocal) as Typography).bodyMedium,
                Color.`copy_wmQWz5c$default`((composer.consume(colorSchemeLocal) as ColorScheme).onBackground,
                    0.7f), 0L, null, null, null, 0L, 0L, null, 16777214)
            TextKt.Text_Nvy7gAk(message, OffsetKt.padding_qDBjuR0(companion, 16.0f, 18.0f, 16.0f, 20.0f), 0L,
                0L, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 131068)
            // While loading, a full-width box 112 dp tall centres the loading dots, and neither
            // button is drawn.
            if (screenState.isLoading) {
              composer.startReplaceGroup(2147464960)
              val sizeModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 112.0f)
              val boxModifier = `ObjectListKt$$ExternalSyntheticOutline0`.m(Alignment.CenterHorizontally, sizeModifier)
              val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
              val boxHashCode = composer.compositeKeyHashCode.hashCode()
              val boxLocalMap = composer.currentCompositionLocalScope()
              val boxMaterialized = AbsoluteAlignment.materializeModifier(composer, boxModifier)
              composer.startReusableNode()
              if (composer.inserting) {
                composer.createNode(constructor)
              } else {
                composer.useNode()
              }
              Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
              Updater.set_impl(composer, boxLocalMap, setLocals)
              // This helper receives the box's key hash together with the hash and deactivation
              // setters that the column above applies one by one.
              `ObjectListKt$$ExternalSyntheticOutline0`.m(boxHashCode, composer, setHash, composer, applyOnDeactivated)
              Updater.set_impl(composer, boxMaterialized, setModifier)
              LoadingDotsKt.LoadingDots(0, composer)
              // end(true) closes the box node, and end(false) closes its replace group.
              composer.end(true)
              composer.end(false)
            } else {
              composer.startReplaceGroup(-2147101041)
              val buttonLabel = SequencesKt__SequencesJVMKt.productString(R.string.change_server_button_label,
                  composer)
              // Both buttons fill the width with 16 dp horizontal and 6 dp vertical padding. Their
              // callbacks are StartScreenLambda3 variants 4 and 5 capturing onAction, and each is
              // rebuilt when onAction changes.
              val buttonModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 6.0f)
              val buttonChanged = composer.changed(onAction)
              var buttonValue = composer.rememberedValue()
              if (buttonChanged || buttonValue === empty) {
                buttonValue = StartScreenLambda3(4, onAction)
                composer.updateRememberedValue(buttonValue)
              }
              MediaType.Companion.AccentButton(0, composer, buttonModifier, buttonLabel, buttonValue as Function0<*>, false)
              val skipLabel = SequencesKt__SequencesJVMKt.productString(R.string.change_server_skip_button_label,
                  composer)
              val skipModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 6.0f)
              val skipChanged = composer.changed(onAction)
              var skipValue = composer.rememberedValue()
              if (skipChanged || skipValue === empty) {
                skipValue = StartScreenLambda3(5, onAction)
                composer.updateRememberedValue(skipValue)
              }
              MediaType.Companion.TertiaryButton(0, composer, skipModifier, skipLabel, skipValue as Function0<*>, false)
              composer.end(false)
            }
            // end(true) closes the column node, and end(false) closes the -90143401 group.
            composer.end(true)
            composer.end(false)
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      8 -> {
        val onUndeliveredElement = first as Function1<*, *>?
        InlineList.callUndeliveredElement(onUndeliveredElement, second, p3 as CoroutineContext?)
        Unit
      }
      9 -> {
        val handler = first as NavCommandHandler?
        val contextUtils = second as Lazy<*>
        val composer = p2 as GapComposer
        // A ViewModelStoreOwner is required. Without one, the message goes to the helper below and
        // the branch returns null instead of Unit.
        val owner = LocalViewModelStoreOwner.getCurrent(composer)
        if (owner != null) {
          val extras = CreationExtrasExtKt.defaultExtras(owner)
          val scope = KoinApplicationKt.currentKoinScope(composer)
          // The view model is resolved through Koin from the owner's store, default creation
          // extras and the current Koin scope.
          val model: NavigationViewModel = GetViewModelKt.resolveViewModel(AppReviewViewModel::class,
              owner.viewModelStore, extras, scope) as AppReviewViewModel
          val navigationState = MathKt.collectAsStateWithLifecycle(model.navigationFlow, composer)
          val command = navigationState.value as VpnnNavigationCommand?
          val effectChanged = composer.changedInstance(handler) or composer.changed(navigationState)
          var effectValue = composer.rememberedValue()
          if (effectChanged || effectValue === empty) {
            effectValue = `DataStoreImpl$data$1$3`(handler, navigationState, null, 8)
            composer.updateRememberedValue(effectValue)
          }
          Updater.LaunchedEffect(composer, command, effectValue as Function2<*, *, *>)
          // contextUtils is a Lazy whose value is read on every pass to learn whether the device
          // is a TV.
          val tv = (contextUtils.value as ContextUtils).isTv()
          val uiState = MathKt.collectAsStateWithLifecycle(model.uiStateFlow, composer).value as AppReviewState?
          val modelChanged = composer.changedInstance(model)
          var actionValue = composer.rememberedValue()
          // The onAction function reference is remembered per view-model instance, so AppReview
          // gets the same callback until the model changes.
          if (modelChanged || actionValue === empty) {
            actionValue = `InvalidationTracker$implementation$1`(1, model, AppReviewViewModel::class.java,
                "onAction", "onAction(Lvpn/base/presentation/VpnnAction;)V", 0, 9)
            composer.updateRememberedValue(actionValue)
          }
          AppReviewSheetKt.AppReview(tv, uiState, (actionValue as KFunction<*>) as Function1<*, *>, null, composer, 0)
          Unit
        } else {
          `kc1$$ExternalSyntheticLambda2`.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
          null
        }
      }
      10 -> {
        val onSelect = first as Function1<*, *>?
        val expandedState = second as MutableState<*>?
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          // One dropdown item is drawn per ProtocolMode entry, in declaration order. Each click
          // callback captures onSelect, the mode and expandedState, and is rebuilt when onSelect
          // or the mode's ordinal changes.
          for (mode in ProtocolMode.entries) {
            // Every item uses the same lambda key, and each call takes its own slot in loop order.
            val itemText = Expect_jvmKt.rememberComposableLambda(1517704555,
                `do2$$ExternalSyntheticLambda1`(2, mode), composer)
            val itemChanged = composer.changed(onSelect) or composer.changed(mode.ordinal)
            var clickValue = composer.rememberedValue()
            if (itemChanged || clickValue === empty) {
              clickValue = `is4$$ExternalSyntheticLambda0`(onSelect, mode, expandedState, 12)
              composer.updateRememberedValue(clickValue)
            }
            AndroidMenu_androidKt.DropdownMenuItem(itemText, clickValue as Function0<*>, null, false, null, null,
                composer, 6)
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      11 -> {
        val handler = first as NavCommandHandler?
        val contextUtils = second as Lazy<*>
        val composer = p2 as GapComposer
        val owner = LocalViewModelStoreOwner.getCurrent(composer)
        if (owner != null) {
          val extras = CreationExtrasExtKt.defaultExtras(owner)
          val scope = KoinApplicationKt.currentKoinScope(composer)
          // This is resolved the same way as the review sheet's model, but as RequestDeletedVM.
          val model: NavigationViewModel = GetViewModelKt.resolveViewModel(RequestDeletedVM::class,
              owner.viewModelStore, extras, scope) as RequestDeletedVM
          val navigationState = MathKt.collectAsStateWithLifecycle(model.navigationFlow, composer)
          val command = navigationState.value as VpnnNavigationCommand?
          val effectChanged = composer.changedInstance(handler) or composer.changed(navigationState)
          var effectValue = composer.rememberedValue()
          if (effectChanged || effectValue === empty) {
            effectValue = `DataStoreImpl$data$1$3`(handler, navigationState, null, 16)
            composer.updateRememberedValue(effectValue)
          }
          Updater.LaunchedEffect(composer, command, effectValue as Function2<*, *, *>)
          val uiState = MathKt.collectAsStateWithLifecycle(model.uiStateFlow, composer).value as RequestDeletedState?
          val tv = (contextUtils.value as ContextUtils).isTv()
          // Unlike the review sheet, the dialog also receives model.effect directly, beside the UI
          // state, the TV check and onAction.
          val effect = model.effect
          val modelChanged = composer.changedInstance(model)
          var actionValue = composer.rememberedValue()
          if (modelChanged || actionValue === empty) {
            actionValue = NavGraphKtDemoGraphLambda(1, model, RequestDeletedVM::class.java, "onAction",
                "onAction(Lvpn/base/presentation/VpnnAction;)V", 0, 19)
            composer.updateRememberedValue(actionValue)
          }
          LoadingDotsKt.RequestDeletedDialog(uiState, tv, effect, (actionValue as KFunction<*>) as Function1<*, *>, composer, 0)
          Unit
        } else {
          `kc1$$ExternalSyntheticLambda2`.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
          null
        }
      }
      else -> {
        // Any classId of 12 or more draws this row: full width, children spread apart and centred
        // vertically. The country label comes first and the icon last.
        val country = first as CountryVO
        val icon = second as ImageVector?
        val composer = p2 as GapComposer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
          val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
          val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, Alignment.CenterVertically, composer, 54)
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
          Updater.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
          Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
          Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
          Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
          Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
          TextKt.Text_Nvy7gAk(country.label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
              (composer.consume(TypographyKt.LocalTypography) as Typography).bodyLarge, composer, 0, 0, 131070)
          // The icon has no content description, and a null ImageVector is passed on as is.
          IconKt.Icon_ww6aTOc_2(icon, null, null, 0L, composer, 48, 12)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
    }
  }
}
