/*
 * Holds four untyped captured values and an integer id, and on invoke casts those values to the
 * types that id implies and forwards them to one of fifteen branches: screens, headers, sheets,
 * dialogs, a theme and a country selector. The secondary constructors fix the id and the slot
 * order for three of those branches, so invoke must read the slots back in the order they were
 * stored. Every branch except branch 1 ignores the incoming changed argument and passes a fixed
 * mask instead. Branch 1 builds a layout node inline and remembers two callbacks over the captured
 * state. invoke always returns Unit.
 */
package vpn.demo.presentation

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.text.`BasicTextKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.keyrebind.presentation.UiState
import online.calsarex.client.android.login.EnterCodeState
import online.calsarex.client.android.login.EnterEmailState
import online.calsarex.client.android.login.QuickLoginState
import online.calsarex.client.android.main.peremen.views.BlurSliderButtonKt
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenKt
import online.calsarex.client.android.onboarding.OnboardingFirstScreenState
import online.calsarex.client.android.onboarding.PeremenOnboardingScreenItemWithLogin
import online.calsarex.client.android.uikit.view.HeaderKt

import org.koin.android.ext.koin.KoinExtKt
import org.koin.java.KoinJavaComponent
import org.koin.viewmodel.GetViewModelKt

import vpn.base.presentation.VpnnEvent
import vpn.uikit.view.LoadingDotsKt
import vpn.uikit.view.TariffCardKt

/**
 * Shared composable lambda for several screens; [lambdaId] selects which call is made
 * with the four captured values.
 */
@Suppress("UNCHECKED_CAST")
class DemoScreenKtExternalSyntheticLambda2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    flags: Int,
    val lambdaId: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Stores the three actions in the first three slots and the modifier in the fourth, with id
     * 12, so branch 12 reads the modifier back from fourth and passes it first to
     * SupportContactButtons.
     */
    constructor(
        modifier: Modifier,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        flags: Int,
    ) : this(firstAction, secondAction, thirdAction, modifier, flags, 12)

    /**
     * Fixes id 1 and flags 0, putting state, content and provider in the first three slots and the
     * modifier in the fourth, which matches the casts in branch 1.
     */
    constructor(
        modifier: Modifier,
        state: MutableState<*>,
        content: ComposableLambdaImpl,
        provider: BasicTextContextMenuProvider,
    ) : this(state, content, provider, modifier, 0, 1)

    /**
     * Uses id 14, which no numbered branch matches, so invoke falls through to else. onDismiss
     * sits in third and the modifier in fourth, and else reads them back so that TgBotDialog gets
     * title, text, modifier, onDismiss in that order.
     */
    constructor(
        title: String,
        text: String,
        modifier: Modifier,
        onDismiss: Function0<*>,
        flags: Int,
    ) : this(title, text, onDismiss, modifier, flags, 14)

    /**
     * composer must be a GapComposer and each slot must hold the type its branch expects, or the
     * cast throws ClassCastException. changed is read only by branch 1, where it must be an Int.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Ids 0 to 13 each pick their own branch, and any other value reaches else, including the
        // 14 set by the title-and-text constructor.
        when (lambdaId) {
            0 -> {
                val state = first as DemoUiState
                val event = second as VpnnEvent
                val onAction = third as Function1<Any?, Unit>
                val modifier = fourth as Modifier
                // Like every branch but 1, this one passes a fixed mask through
                // Updater.updateChangedFlags rather than forwarding changed.
                DemoScreenKt.DemoScreen(state, event, onAction, modifier, composer as GapComposer, Updater.updateChangedFlags(1))
            }
            1 -> {
                val modifier = fourth as Modifier
                val state = first as MutableState<*>
                val content = second as ComposableLambdaImpl
                val provider = third as BasicTextContextMenuProvider
                val gapComposer = composer as GapComposer
                // The low bit and the low two bits feed shouldExecute. changed 0 gives (0, true),
                // changed 2 gives (0, false) and changed 3 gives (1, true).
                val changedFlags = changed as Int
                if (gapComposer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // On the first composition this slot holds Composer.Empty, so a callback
                    // capturing state is built once and stored, and later passes reuse that same
                    // instance. This remember and the one below read slots in sequence, so they
                    // must keep this order on every pass.
                    var onPositioned = gapComposer.rememberedValue()
                    val empty = Composer.Empty
                    if (onPositioned === empty) {
                        onPositioned = `BasicTextKt$$ExternalSyntheticLambda0`(state, 7)
                        gapComposer.updateRememberedValue(onPositioned)
                    }
                    // Attaches the remembered callback so that it receives this node's
                    // LayoutCoordinates.
                    val positionedModifier = RulerKt.onGloballyPositioned(modifier, onPositioned as Function1<LayoutCoordinates, Unit>)
                    // Children are placed from the top start corner.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    // The key hash, the current composition locals and the materialized modifier
                    // are all read before the node starts, then written onto it below.
                    val keyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val localMap = gapComposer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(gapComposer, positionedModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens a node that end(true) closes below. While inserting, a new node is
                    // built through ComposeUiNode.Constructor; otherwise the existing node is
                    // reused.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    // Writes the measure policy, locals and key hash onto the node, then the
                    // materialized modifier after the reconcile step.
                    Updater.set_impl(gapComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, materializedModifier, ComposeUiNode.SetModifier)
                    // content is composed between the start and end of the node, so whatever it
                    // emits becomes children of this node, ahead of the context menu.
                    content.invoke(gapComposer, 0)
                    // This second remembered slot holds a dismiss callback over the same state,
                    // and it is also created only once.
                    var onDismiss = gapComposer.rememberedValue()
                    if (onDismiss === empty) {
                        onDismiss = `TooltipKt$$ExternalSyntheticLambda1`(state, 7)
                        gapComposer.updateRememberedValue(onDismiss)
                    }
                    // The context menu is composed inside the same node after content, with a
                    // fixed mask of 6.
                    provider.ContextMenu(onDismiss as Function0<Unit>, gapComposer, 6)
                    // Closes the node opened by startReusableNode; without this call the groups
                    // would stay unbalanced.
                    gapComposer.end(true)
                } else {
                    // When shouldExecute declines, the output this group produced earlier is kept
                    // as it is.
                    gapComposer.skipToGroupEnd()
                }
            }
            2 -> {
                val scheme = first as ColorScheme
                val shapes = second as Shapes
                val typography = third as Typography
                val content = fourth as ComposableLambdaImpl
                // Applies the captured color scheme, shapes and typography around content.
                MaterialThemeKt.MaterialTheme(scheme, shapes, typography, content, composer as GapComposer, Updater.updateChangedFlags(1))
            }
            3 -> {
                val state = first as UiState
                val event = second as Event
                val onAction = third as Function1<Any?, Unit>
                val modifier = fourth as Modifier
                DemoScreenKt.KeyRebindScreen(state, event, onAction, modifier, composer as GapComposer, Updater.updateChangedFlags(65))
            }
            4 -> {
                val state = first as EnterCodeState
                val event = second as Event
                val onAction = third as Function1<Any?, Unit>
                val modifier = fourth as Modifier
                LoadingDotsKt.EnterCodeScreen(state, event, onAction, modifier, composer as GapComposer, Updater.updateChangedFlags(65))
            }
            5 -> {
                val state = first as EnterEmailState
                val event = second as Event
                val onAction = third as Function1<Any?, Unit>
                val modifier = fourth as Modifier
                TariffCardKt.EnterEmailScreen(state, event, onAction, modifier, composer as GapComposer, Updater.updateChangedFlags(65))
            }
            6 -> {
                val state = first as QuickLoginState
                val event = second as Event
                val onAction = third as Function1<Any?, Unit>
                val modifier = fourth as Modifier
                KoinExtKt.QuickLoginScreen(state, event, onAction, modifier, composer as GapComposer, Updater.updateChangedFlags(65))
            }
            7 -> {
                val title = first as String
                val firstAction = second as Function0<Unit>
                val secondAction = third as Function0<Unit>
                val tooltipContent = fourth as Function2<Any?, Any?, Unit>
                BlurSliderButtonKt.PeremenMainHeader(title, firstAction, secondAction, tooltipContent, composer as GapComposer, Updater.updateChangedFlags(1))
            }
            8 -> {
                val text = first as String
                val firstAction = second as Function0<Unit>
                val secondAction = third as Function0<Unit>
                val thirdAction = fourth as Function0<Unit>
                VPNekoMainScreenKt.PrivacyPolicyAgreementSheet(text, firstAction, secondAction, thirdAction, composer as GapComposer, Updater.updateChangedFlags(1))
            }
            9 -> {
                val connectorAddress = first as String
                val state = second as ConnectionState
                val firstAction = third as Function0<Unit>
                val secondAction = fourth as Function0<Unit>
                VPNekoMainScreenKt.Header(connectorAddress, state, firstAction, secondAction, composer as GapComposer, Updater.updateChangedFlags(1))
            }
            10 -> {
                val state = first as OnboardingFirstScreenState
                val event = second as Event
                val onAction = third as Function1<Any?, Unit>
                val modifier = fourth as Modifier
                GetViewModelKt.FirstOnboardingScreen(state, event, onAction, modifier, composer as GapComposer, Updater.updateChangedFlags(65))
            }
            11 -> {
                val requester = first as FocusRequester
                val firstAction = second as Function0<Unit>
                val secondAction = third as Function0<Unit>
                val item = fourth as PeremenOnboardingScreenItemWithLogin
                DemoScreenKt.PageWithLoginContent(requester, firstAction, secondAction, item, composer as GapComposer, Updater.updateChangedFlags(1))
            }
            12 -> {
                val modifier = fourth as Modifier
                val firstAction = first as Function0<Unit>
                val secondAction = second as Function0<Unit>
                val thirdAction = third as Function0<Unit>
                KoinJavaComponent.SupportContactButtons(modifier, firstAction, secondAction, thirdAction, composer as GapComposer, Updater.updateChangedFlags(7))
            }
            13 -> {
                // The unchecked cast only checks that the value is a List; the CountryVO element
                // type is not checked until an element is used.
                val displayCountries = first as List<CountryVO>
                val country = second as CountryVO
                val onSelect = third as Function1<Any?, Unit>
                val modifier = fourth as Modifier
                HeaderKt.CountrySelector_FJfuzF0(displayCountries, country, onSelect, modifier, composer as GapComposer, Updater.updateChangedFlags(27649))
            }
            else -> {
                val title = first as String
                val text = second as String
                val modifier = fourth as Modifier
                val onDismiss = third as Function0<Unit>
                HeaderKt.TgBotDialog(title, text, modifier, onDismiss, composer as GapComposer, Updater.updateChangedFlags(385))
            }
        }
        // Returned from every branch, including the skipped path, so callers always get Unit.
        return Unit
    }
}
