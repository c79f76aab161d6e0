/*
 * Supplies the bodies of several Compose content lambdas behind one Function3, picking the body
 * from classId and reading its three captured values from first, second and third. Each body
 * receives the content padding, the composer and the changed flags, decides whether it must run or
 * may skip, and then emits UI: the start screen with update handling, two main-screen variants
 * driven by connection state, a web view host, a scrolling profile column, and a list of country
 * dropdown items. Callbacks handed to children are cached in the composer's remembered slots and
 * rebuilt only when their keys change. Branches open and close their groups in matching pairs, so
 * the slot layout lines up between passes.
 */
package online.calsarex.client.android

import android.content.res.Configuration
import android.webkit.WebView
import androidx.compose.foundation.`GestureNodeKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.navigation.NavHostController
import kotlin.text.CharsKt
import kotlin.text.`StringsKt__IndentKt$$ExternalSyntheticLambda0`
import online.calsarex.client.android.main.peremen.PeremenMainScreenState
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenKt
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenLambda1
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenLambda7
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenState
import online.calsarex.client.android.navigation.VpnnNavGraphKt
import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt
import online.calsarex.client.android.profile.presentation.CommonProfileScreenState
import online.calsarex.client.android.uikit.view.HeaderKt
import online.calsarex.client.android.update.domain.UpdateData
import org.koin.viewmodel.CreationExtrasExtKt
import org.koin.viewmodel.GetViewModelKt
import st.uboo.android.client.R
import yads.CountryClickLambda
import yads.CountryItemLambda
import yads.OutlinedThrows
import yads.WebViewFactoryLambda
import yads.WebViewHolderLambda

/**
 * The three captured values are typed only by the branch that reads them. classId 0 takes the
 * activity state, the action callback and the nav controller; 1 and 2 take a screen state, a
 * callback and a FocusRequester; 3 takes a url, a list of extra web views and a loading flag; 4
 * takes profile state, a callback and a retry callback; any other id takes a country list, a
 * callback and a MutableState. A capture of the wrong type fails with ClassCastException at the
 * casts.
 */
class StartScreenLambda0(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Compose calls this with the padding, the composer and the changed flags. It returns Unit
     * after emitting, or null on the paths that call OutlinedThrows.noWhenBranchMatched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        paddingValues: Any?,
        composer: Any?,
        changedFlags: Any?
    ): Any? {
        // These are shared by all branches: the box scope used to align children, the sentinel the
        // composer returns for an unfilled remembered slot, and the empty Modifier chain that
        // paddings and sizes are built on.
        val boxScope = BoxScopeInstance
        val empty = Composer.Empty
        val natted = Modifier
        // This is a var because the padding branches add the padding's change bits before deciding
        // whether to skip.
        var flags = changedFlags as Int
        when (classId) {
            0 -> {
                val state = first as SingleActivityState
                val onAction = second as Function1<Any?, Any?>
                val navController = third as NavHostController
                val paddingValues = paddingValues as PaddingValues
                val composer = composer as GapComposer

                // When the caller left the padding's change bits (mask 6) at zero, the composer is
                // asked directly. It records 4 if the padding changed and 2 if it did not, so an
                // incoming 0 becomes 2 or 4.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else 2
                }

                // The second argument is false only when flags and 0x13 equal 18: the force bit 1
                // is clear, bit 2 says the padding is unchanged, and the caller set 16. In that
                // case the composer may skip the body. For example, incoming 16 with unchanged
                // padding gives 18 and can skip, while incoming 17 gives 19 and runs.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val isStartupReady = state.isStartupReady
                    val startDestination = state.startDestination
                    // When isStartupReady is false the body emits nothing at all, not even the nav
                    // graph, and UpdateData is not read.
                    if (isStartupReady) {
                        val data = state.data
                        // Required replaces the nav graph with the blocking screen. Available
                        // draws the nav graph and then the dialog. None draws only the nav graph.
                        if (data is UpdateData.Required) {
                            // Each UpdateData outcome has its own replace-group key. Switching
                            // from one subtype to another therefore discards the old branch's
                            // slots instead of reusing them for different content.
                            composer.startReplaceGroup(453086146)
                            val message = data.message
                            // The update callback is keyed on both onAction and the data instance.
                            // A new Required object with a different payload therefore gets a
                            // fresh StartScreenLambda2 instead of keeping one bound to the old
                            // data.
                            val changed = composer.changed(onAction) or composer.changedInstance(data)
                            var update = composer.rememberedValue()
                            if (changed || update === empty) {
                                update = StartScreenLambda2(onAction, data, 0)
                                composer.updateRememberedValue(update)
                            }
                            // This fills the whole area inside the scaffold padding. The nav
                            // controller is not used on this path.
                            GetViewModelKt.UpdateRequiredScreen(
                                0,
                                composer,
                                OffsetKt.padding(SizeKt.FillWholeMaxSize, paddingValues),
                                message,
                                update as Function0<*>
                            )
                            composer.end(false)
                        } else if (data is UpdateData.Available) {
                            composer.startReplaceGroup(453520456)
                            // Unlike Required, the nav graph is still emitted here, with a
                            // padding-only modifier. The dialog is emitted after it.
                            VpnnNavGraphKt.VpnnNavGraph(
                                navController,
                                startDestination,
                                OffsetKt.padding(natted, paddingValues),
                                composer,
                                0
                            )
                            val message = data.message
                            val changed = composer.changed(onAction)
                            var dismiss = composer.rememberedValue()
                            // The dismiss callback is StartScreenLambda3 with id 0, which sends
                            // SingleActivityAction.DismissStartUpdate to onAction. It depends only
                            // on onAction, so a change of data alone does not rebuild it.
                            if (changed || dismiss === empty) {
                                dismiss = StartScreenLambda3(0, onAction)
                                composer.updateRememberedValue(dismiss)
                            }
                            // Each rememberedValue call reads the next slot in order. The dismiss
                            // lookup and this update lookup must therefore keep this sequence on
                            // every pass.
                            val changed1 = composer.changed(onAction) or composer.changedInstance(data)
                            var update = composer.rememberedValue()
                            if (changed1 || update === empty) {
                                update = StartScreenLambda2(onAction, data, 1)
                                composer.updateRememberedValue(update)
                            }
                            // The argument order is message, dismiss, then update.
                            GetViewModelKt.UpdateAvailableDialog(
                                message,
                                dismiss as Function0<*>,
                                update as Function0<*>,
                                composer,
                                0
                            )
                            composer.end(false)
                        } else {
                            // For an UpdateData that is none of Required, Available or None, an
                            // empty group is opened and closed to keep the groups balanced.
                            // OutlinedThrows.noWhenBranchMatched is then called and null is
                            // returned before the final Unit.
                            if (data !is UpdateData.None) {
                                composer.startReplaceGroup(2092824429)
                                composer.end(false)
                                OutlinedThrows.noWhenBranchMatched()
                                return null
                            }
                            composer.startReplaceGroup(454118105)
                            VpnnNavGraphKt.VpnnNavGraph(
                                navController,
                                startDestination,
                                OffsetKt.padding(natted, paddingValues),
                                composer,
                                0
                            )
                            composer.end(false)
                        }
                    }
                } else {
                    // This path is taken when the composer may skip. It jumps past this group's
                    // content and leaves what was emitted last time in place.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                // This uses the same capture shape as classId 2 but renders through the Peremen
                // content composables.
                val state = first as PeremenMainScreenState
                val onAction = second as Function1<Any?, Any?>
                val focusRequester = third as FocusRequester
                val paddingValues = paddingValues as PaddingValues
                val composer = composer as GapComposer

                // This is the same padding change check as above with the test written inverted:
                // unchanged gives 2, changed gives 4.
                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changed(paddingValues)) 2 else 4
                }

                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The branch is chosen by enum ordinal, so reordering ConnectionState's
                    // constants changes which content appears. Ordinals 0 and 2 show the
                    // connection content, 1 shows ToggleMainState, and any other value ends in the
                    // no-match path.
                    when (state.connectionState.ordinal) {
                        0, 2 -> {
                            composer.startReplaceGroup(369186645)
                            // The padding is the fourth argument here, so its change bits are
                            // shifted up by 9 from bits 1 to 3 into the 0x1c00 slot. For example,
                            // flags 4 becomes 2048, which lies inside 0x1c00.
                            CreationExtrasExtKt.PeremenMainConnectionContent(
                                state,
                                onAction,
                                focusRequester,
                                paddingValues,
                                composer,
                                flags shl 9 and 0x1c00
                            )
                            composer.end(false)
                        }

                        1 -> {
                            composer.startReplaceGroup(369183300)
                            // The padding is ToggleMainState's first argument, so the bits under
                            // mask 0xe pass through unshifted.
                            CreationExtrasExtKt.ToggleMainState(paddingValues, composer, flags and 0xe)
                            composer.end(false)
                        }

                        else -> {
                            composer.startReplaceGroup(369181447)
                            composer.end(false)
                            OutlinedThrows.noWhenBranchMatched()
                            return null
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                // As in classId 1, the content is chosen by ordinal. Ordinal 1 returns Unit right
                // after closing its own node and group, while ordinals 0 and 2 fall through to the
                // final return.
                val state = first as VPNekoMainScreenState
                val onAction = second as Function1<Any?, Any?>
                val focusRequester = third as FocusRequester
                val paddingValues = paddingValues as PaddingValues
                val composer = composer as GapComposer

                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changed(paddingValues)) 2 else 4
                }

                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    when (state.connectionState.ordinal) {
                        1 -> {
                            // Centered loading indicator while the connection state changes
                            composer.startReplaceGroup(-1218457230)
                            // The box fills the whole area inside the padding and centres its
                            // single child.
                            val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, paddingValues)
                            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                            // This node setup recurs throughout the file. The key hash, the locals
                            // and the materialized modifier are read before the node starts. A
                            // node is created on first insertion and reused afterwards, and the
                            // setters apply measure policy, locals, hash and modifier in that
                            // order before any child is emitted. end(true) later closes the node.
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
                            HeaderKt.VPNekoLoadingDots(0, composer)
                            // The node is closed first, then the replace group, which is the
                            // reverse of the order they were opened.
                            composer.end(true)
                            composer.end(false)
                            return Unit
                        }

                        0, 2 -> {
                            composer.startReplaceGroup(-1218069792)
                            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. Reading
                            // it through LocalConfiguration means a rotation recomposes this
                            // branch with the other artwork and the other layout flag.
                            val isLandscape =
                                (composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration) as Configuration).orientation == 2
                            // The padding is applied before the fill, so the box fills only the
                            // space left inside the scaffold insets.
                            val modifier = OffsetKt.padding(natted, paddingValues).then(SizeKt.FillWholeMaxSize)
                            val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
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
                            // CONNECTED picks the "on" artwork. Any other state reaching here,
                            // ordinal 0 or 2, picks the "off" artwork. Each has a portrait and a
                            // landscape variant.
                            val background = when (state.connectionState) {
                                ConnectionState.CONNECTED ->
                                    if (isLandscape) R.drawable.bg_main_vpn_on_landscape else R.drawable.bg_main_vpn_on

                                else ->
                                    if (isLandscape) R.drawable.bg_main_vpn_off_landscape else R.drawable.bg_main_vpn_off
                            }
                            // The picture spans the width with 16 start, 24 top and 16 end
                            // padding. Mask 8 leaves the bottom at its default, and TopCenter pins
                            // the picture to the top of the box.
                            ImageKt.Image(
                                CharsKt.painterResource(background, composer, 0),
                                null,
                                boxScope.align(
                                    OffsetKt.`padding_qDBjuR0$default`(
                                        SizeKt.fillMaxWidth(natted, 1.0f),
                                        16.0f, 24.0f, 16.0f, 0.0f, 8
                                    ),
                                    Alignment.TopCenter
                                ),
                                null,
                                ContentScale.Fit,
                                0.0f,
                                null,
                                composer,
                                24632,
                                104
                            )
                            val connectionState = state.connectionState
                            val isConnectButtonEnabled = state.isConnectButtonEnabled
                            // Only the EXPIRED status counts as expired; every other status passes
                            // false.
                            val isSubscriptionExpired =
                                state.subscriptionStatus == VPNekoMainScreenState.SubscriptionStatus.EXPIRED
                            val changed = composer.changed(onAction)
                            // The paywall callback is VPNekoMainScreenLambda1 with id 23, rebuilt
                            // only when onAction changes.
                            var onNavigateToPaywall = composer.rememberedValue()
                            if (changed || onNavigateToPaywall === empty) {
                                onNavigateToPaywall = VPNekoMainScreenLambda1(23, onAction)
                                composer.updateRememberedValue(onNavigateToPaywall)
                            }
                            VPNekoMainScreenKt.MainContent(
                                0,
                                composer,
                                focusRequester,
                                onNavigateToPaywall as Function0<*>,
                                connectionState,
                                isConnectButtonEnabled,
                                isSubscriptionExpired,
                                isLandscape
                            )
                            // The box node is closed before the replace group, mirroring the order
                            // they were opened.
                            composer.end(true)
                            composer.end(false)
                        }

                        else -> {
                            composer.startReplaceGroup(-39305739)
                            composer.end(false)
                            OutlinedThrows.noWhenBranchMatched()
                            return null
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                // This branch hosts a WebView for url inside a full-size box, stacks any views
                // from webViews over it, and shows a spinner while isLoading is true.
                val url = first as String
                val webViews = second as SnapshotStateList<Any?>
                // It is held as a read-only State because this body only reads it.
                val isLoading: State<Boolean> = third as MutableState<Boolean>
                val paddingValues = paddingValues as PaddingValues
                val composer = composer as GapComposer

                if ((flags and 6) == 0) {
                    flags = flags or if (!composer.changed(paddingValues)) 2 else 4
                }

                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val modifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, paddingValues)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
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

                    // The factory and update callbacks are both keyed on url alone, so a new url
                    // rebuilds both. A different webViews or isLoading instance does not rebuild
                    // them.
                    val changed = composer.changed(url)
                    var viewFactory = composer.rememberedValue()
                    if (changed || viewFactory === empty) {
                        // The factory receives isLoading and webViews as well as url.
                        viewFactory = WebViewFactoryLambda(isLoading, url, webViews, 23)
                        composer.updateRememberedValue(viewFactory)
                    }
                    val changed1 = composer.changed(url)
                    var viewUpdate = composer.rememberedValue()
                    if (changed1 || viewUpdate === empty) {
                        viewUpdate = `StringsKt__IndentKt$$ExternalSyntheticLambda0`(url, 28)
                        composer.updateRememberedValue(viewUpdate)
                    }
                    // The null modifier goes with mask 2, which leaves the modifier argument at
                    // its default for the main view.
                    AndroidView_androidKt.AndroidView(
                        viewFactory as Function1<*, *>,
                        null,
                        viewUpdate as Function1<*, *>,
                        composer,
                        0,
                        2
                    )

                    // Additional web views stacked over the main one
                    composer.startReplaceGroup(-849907160)
                    // Iterating the snapshot list during composition makes this content recompose
                    // when views are added or removed. An empty list emits nothing between the
                    // main view and the spinner.
                    val iterator = webViews.listIterator()
                    while (iterator.hasNext()) {
                        val view = iterator.next() as WebView
                        // Each extra view gets a holder keyed on that exact instance. Remembered
                        // slots are positional, so removing a view from the middle moves later
                        // views onto earlier slots, where changedInstance reports a change and
                        // their holders are rebuilt.
                        val changedInstance = composer.changedInstance(view)
                        var holder = composer.rememberedValue()
                        if (changedInstance || holder === empty) {
                            holder = WebViewHolderLambda(2, view)
                            composer.updateRememberedValue(holder)
                        }
                        // Unlike the main view, each extra view is given FillWholeMaxSize. Flags
                        // 48 and mask 4 pass that modifier explicitly and leave the update
                        // callback at its default.
                        AndroidView_androidKt.AndroidView(
                            holder as Function1<*, *>,
                            SizeKt.FillWholeMaxSize,
                            null,
                            composer,
                            48,
                            4
                        )
                    }
                    composer.end(false)

                    // The spinner is emitted after all views, so in the box it is drawn above
                    // them. The empty else group still opens and closes, so both outcomes hold a
                    // group at this position.
                    if (isLoading.value) {
                        composer.startReplaceGroup(-577118077)
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(
                            boxScope.align(natted, Alignment.Center),
                            0L, 0.0f, 0L, 0, 0.0f,
                            composer,
                            0,
                            62
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-577020055)
                        composer.end(false)
                    }
                    // This closes the box node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                // This is the profile screen: a scrolling column with loading, content or error in
                // the middle, and the protocol selector and menu always below.
                val state = first as CommonProfileScreenState
                val onAction = second as Function1<Any?, Any?>
                val onRetry = third as Function0<*>
                val paddingValues = paddingValues as PaddingValues
                val composer = composer as GapComposer

                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changed(paddingValues)) 4 else 2
                }

                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The chain runs padding, then fill, then background, then vertical scroll.
                    // The background therefore covers only the area inside the scaffold padding,
                    // and the remembered scroll state keeps its position across recompositions.
                    val modifier = ImageKt.`verticalScroll$default`(
                        ImageKt.background_bw27NRU(
                            OffsetKt.padding(natted, paddingValues).then(SizeKt.FillWholeMaxSize),
                            (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).background,
                            ColorKt.RectangleShape
                        ),
                        ImageKt.rememberScrollState(composer)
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

                    val isLoading = state.isLoading
                    val profileData = state.profileData
                    // isLoading takes priority over any data. Content needs both profileData and
                    // subscriptionData to be non-null; any other case, including a profile without
                    // a subscription, shows ErrorView with onRetry.
                    if (isLoading) {
                        composer.startReplaceGroup(-761532068)
                        CommonProfileScreenKt.LoadingPlaceholder(0, composer)
                        composer.end(false)
                    } else if (profileData != null && state.subscriptionData != null) {
                        composer.startReplaceGroup(-2132524140)
                        CommonProfileScreenKt.ProfileInfo(profileData, composer, 0)

                        // The login button appears only when showLoginButton is true. Its callback
                        // is VPNekoMainScreenLambda7 with id 21, and the else branch holds an
                        // empty group in its place.
                        if (state.showLoginButton) {
                            composer.startReplaceGroup(-2132447818)
                            val changed = composer.changed(onAction)
                            var onLoginClick = composer.rememberedValue()
                            if (changed || onLoginClick === empty) {
                                onLoginClick = VPNekoMainScreenLambda7(21, onAction)
                                composer.updateRememberedValue(onLoginClick)
                            }
                            CommonProfileScreenKt.LoginButton(onLoginClick as Function0<*>, composer, 0)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-2132290214)
                            composer.end(false)
                        }

                        val subscriptionData = state.subscriptionData
                        val isPaywallEnabled = state.isPaywallEnabled
                        // The two subscription callbacks are ids 22 and 23 of
                        // VPNekoMainScreenLambda7. Each has its own slot and is rebuilt when
                        // onAction changes.
                        val changed = composer.changed(onAction)
                        var subscriptionAction = composer.rememberedValue()
                        if (changed || subscriptionAction === empty) {
                            subscriptionAction = VPNekoMainScreenLambda7(22, onAction)
                            composer.updateRememberedValue(subscriptionAction)
                        }
                        val changed1 = composer.changed(onAction)
                        var subscriptionSecondAction = composer.rememberedValue()
                        if (changed1 || subscriptionSecondAction === empty) {
                            subscriptionSecondAction = VPNekoMainScreenLambda7(23, onAction)
                            composer.updateRememberedValue(subscriptionSecondAction)
                        }
                        CommonProfileScreenKt.SubscriptionCard(
                            subscriptionData,
                            isPaywallEnabled,
                            subscriptionAction as Function0<*>,
                            subscriptionSecondAction as Function0<*>,
                            composer,
                            0
                        )

                        val referralProgramData = state.referralProgramData
                        // The referral card is left out when referralProgramData is null. When the
                        // data is present, its two callbacks are ids 25 and 26.
                        if (referralProgramData == null) {
                            composer.startReplaceGroup(-2131871219)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-2131871218)
                            val isReferralLinkCopied = state.isReferralLinkCopied
                            val changed2 = composer.changed(onAction)
                            var referralAction = composer.rememberedValue()
                            if (changed2 || referralAction === empty) {
                                referralAction = VPNekoMainScreenLambda7(25, onAction)
                                composer.updateRememberedValue(referralAction)
                            }
                            val changed3 = composer.changed(onAction)
                            var referralSecondAction = composer.rememberedValue()
                            if (changed3 || referralSecondAction === empty) {
                                referralSecondAction = VPNekoMainScreenLambda7(26, onAction)
                                composer.updateRememberedValue(referralSecondAction)
                            }
                            CommonProfileScreenKt.ReferralProgramCard(
                                referralProgramData,
                                isReferralLinkCopied,
                                referralAction as Function0<*>,
                                referralSecondAction as Function0<*>,
                                composer,
                                0
                            )
                            composer.end(false)
                        }
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-761492018)
                        CommonProfileScreenKt.ErrorView(onRetry, composer, 0)
                        composer.end(false)
                    }

                    // These are emitted after the three-way branch, so the selector and menu
                    // appear even while loading or on error.
                    val selectedProtocolMode = state.selectedProtocolMode
                    val isProtocolSelectorEnabled = state.isProtocolSelectorEnabled
                    val changed = composer.changed(onAction)
                    var onProtocolSelected = composer.rememberedValue()
                    if (changed || onProtocolSelected === empty) {
                        // The selection callback takes an argument, so it is a Function1. Ids 27
                        // and 28 separate it from the menu handler below, and both are keyed only
                        // on onAction.
                        onProtocolSelected = `GestureNodeKt$$ExternalSyntheticLambda0`(27, onAction)
                        composer.updateRememberedValue(onProtocolSelected)
                    }
                    CommonProfileScreenKt.ProtocolSelector(
                        selectedProtocolMode,
                        isProtocolSelectorEnabled,
                        onProtocolSelected as Function1<*, *>,
                        composer,
                        0
                    )

                    val menuItems = state.menuItems
                    val changed1 = composer.changed(onAction)
                    var onMenuItemClick = composer.rememberedValue()
                    if (changed1 || onMenuItemClick === empty) {
                        onMenuItemClick = `GestureNodeKt$$ExternalSyntheticLambda0`(28, onAction)
                        composer.updateRememberedValue(onMenuItemClick)
                    }
                    CommonProfileScreenKt.Menu(menuItems, onMenuItemClick as Function1<*, *>, composer, 0)
                    // This closes the column node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // This is the fallback for any classId other than 0 to 4: a column of dropdown
                // items, one per country, followed by a 70 dp spacer.
                val list = first as List<CountryVO>
                val onAction = second as Function1<Any?, Any?>
                val store = third as MutableState<*>
                val composer = composer as GapComposer

                // No padding is checked here, so only bit 16 and the force bit 1 matter. Flags
                // masked with 0x11 equal to 16 allow a skip; for example, 16 may skip and 17 runs.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    // The column gets the bare Modifier, so its size comes from its items and the
                    // spacer.
                    val materialized = AbsoluteAlignment.materializeModifier(composer, natted)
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

                    // The items sit in their own group, so the number of slots can change with the
                    // list size. An empty list yields just the spacer.
                    composer.startReplaceGroup(-1655449442)
                    for (country in list) {
                        // The item label is built by rememberComposableLambda around
                        // CountryItemLambda for this country.
                        val itemText = Expect_jvmKt.rememberComposableLambda(
                            -1861368041,
                            CountryItemLambda(4, country),
                            composer
                        )
                        // The click handler is keyed on onAction and the country instance.
                        // CountryClickLambda is also given store, but a change to store alone does
                        // not rebuild it.
                        val changed = composer.changed(onAction) or composer.changedInstance(country)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            onClick = CountryClickLambda(onAction, country, store, 13)
                            composer.updateRememberedValue(onClick)
                        }
                        AndroidMenu_androidKt.DropdownMenuItem(
                            itemText,
                            onClick as Function0<*>,
                            null,
                            false,
                            null,
                            null,
                            composer,
                            6
                        )
                    }
                    composer.end(false)
                    // The spacer adds 70 dp below the last item.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(natted, 70.0f))
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every path that completes normally returns Unit. Only the no-match paths return null
        // earlier.
        return Unit
    }
}
