/*
 * Builds the main connection screen and its bottom bar in Jetpack Compose by calling the Composer
 * API directly. PeremenMainScreen remembers one FocusRequester and installs a lifecycle effect and
 * an event effect. It then hands off to PeremenMainScreenContent, which draws a Scaffold and the
 * connection content. The connection content picks a landscape or portrait layout, and both can
 * place a ConnectButton that receives that same FocusRequester. BottomBar chooses a timer bar, an
 * expired bar or a placeholder. Every composable follows one protocol: open a restart group, fold
 * per-parameter change results into an Int of flags, skip or run the body, close the group, then
 * register a restart block that captures the original arguments.
 */
package org.koin.viewmodel

import android.content.res.Configuration
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.InspectionModeKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.OperationKt
import kotlin.reflect.KClasses
import kotlin.text.CharsKt
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.peremen.`PeremenMainScreenKt$WhenMappings`
import online.calsarex.client.android.main.peremen.PeremenMainScreenState
import online.calsarex.client.android.main.peremen.PeremenMainScreenState.BottomBarUiState
import online.calsarex.client.android.main.peremen.PeremenMainScreenState.BottomBarUiState.Expired
import online.calsarex.client.android.main.peremen.PeremenMainScreenState.BottomBarUiState.Mode
import online.calsarex.client.android.main.peremen.PeremenMainScreenState.BottomBarUiState.Timer
import online.calsarex.client.android.main.peremen.PeremenSubscriptionStatus
import online.calsarex.client.android.main.peremen.views.BlurSliderButtonKt
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.screen.LogoutDialogKt
import online.calsarex.client.android.uikit.brand.BrandImageProvider
import online.calsarex.client.android.uikit.brand.BrandImages
import online.calsarex.client.android.uikit.brand.BrandImagesKt
import online.calsarex.client.android.uikit.brand.BrandUiProvider
import online.calsarex.client.android.uikit.brand.BrandUiRegistry
import online.calsarex.client.android.uikit.brand.BrandUiThemeKt
import online.calsarex.client.android.uikit.view.HeaderKt
import org.koin.compose.KoinApplicationKt
import st.uboo.android.client.R

/**
 * Chooses the bar by the runtime type of bottomBar. Timer goes to TimerBottomBar, Expired to
 * ExpiredBottomBar, and the PeremenSubscriptionStatus.Empty value to a spacer. Any other value
 * closes an empty replace group and throws NoWhenBranchMatchedException. The caller's flags i are
 * OR-ed in as given, and no caller bit stops a changed check here.
 */
fun BottomBar(
    state: ConnectionState,
    bottomBar: BottomBarUiState,
    onConnectClick: () -> Unit,
    composer: GapComposer,
    i: Int,
) {
    composer.startRestartGroup(757635616)
    // The flags use three-bit slots after bit 0: state sits at bits 1–3 (2 means same, 4 means
    // changed), bottomBar at bits 4–6 (16/32) and onConnectClick at bits 7–9 (128/256). state is
    // compared by ordinal, so only a different enum constant counts as a change.
    val i4 = i or (if (composer.changed(state.ordinal)) 4 else 2) or
            (if (composer.changed(bottomBar)) 32 else 16) or
            (if (composer.changedInstance(onConnectClick)) 256 else 128)
    // 0x93 keeps bit 0 plus the low bit of each slot. Example: with i = 0 and nothing changed, i4
    // = 2|16|128 = 146, the comparison is false, and shouldExecute may let the body be skipped
    // through skipToGroupEnd.
    if (composer.shouldExecute(i4 and 1, (i4 and 0x93) != 146)) {
        if (bottomBar is Timer) {
            composer.startReplaceGroup(-2056604963)
            val mode = bottomBar.mode
            val value = bottomBar.value
            // z is true only when the timer carries no value. TimerBottomBar uses it to choose the
            // payment label.
            val z = value == null
            val title = bottomBar.title
            // A warning timer colors its value by connection state: the state whose mapped case is
            // 3 gets black, and every other state gets one fixed ARGB color. A timer without a
            // warning always uses white.
            val jColor = if (bottomBar.isWarning) {
                when (`PeremenMainScreenKt$WhenMappings`.`$EnumSwitchMapping$0`[state.ordinal]) {
                    3 -> Color.Black
                    else -> ColorKt.Color(4294920192L)
                }
            } else {
                Color.White
            }
            // The last argument re-packs the flags into TimerBottomBar's eight slots. (i4 shl 12)
            // and 3670016 moves onConnectClick from bits 7–9 to bits 19–21. (i4 shl 3) and 112
            // moves state from bits 1–3 to bits 4–6. 12582912 fills the low two bits of the
            // modifier slot (bits 22–23), so the callee does not call changed(modifier). mode, z,
            // title, value and jColor get empty slots, so the callee checks each of them itself.
            TimerBottomBar_cd68TDI(
                mode,
                state,
                z,
                title,
                value,
                jColor,
                onConnectClick,
                SizeKt.height_3ABfNKs(
                    OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 0.0f, 0.0f, 22.0f, 7),
                    88.0f
                ),
                composer,
                (i4 shl 12 and 3670016) or ((i4 shl 3) and 112) or 12582912
            )
            // Each branch opens a replace group with its own key. Switching between bar types
            // therefore replaces the old content instead of reusing its slots.
            composer.end(false)
        } else {
            when {
                bottomBar is Expired -> {
                    composer.startReplaceGroup(-2056585552)
                    // (i4 shr 6) and 14 moves onConnectClick's slot from bits 7–9 to bits 1–3,
                    // which is ExpiredBottomBar's function0 slot. 48 fills its modifier slot, so
                    // that modifier is never re-checked. The modifier is 88 dp tall with a bottom
                    // padding of 22, the same as the timer bar's.
                    ExpiredBottomBar(
                        (i4 shr 6 and 14) or 48,
                        composer,
                        SizeKt.height_3ABfNKs(
                            OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 0.0f, 0.0f, 22.0f, 7),
                            88.0f
                        ),
                        onConnectClick
                    )
                    composer.end(false)
                }
                // This compares against the Empty status by equality, not by type, so any other
                // value of that status type falls through to the throwing branch.
                bottomBar == PeremenSubscriptionStatus.Empty -> {
                    composer.startReplaceGroup(-2056577005)
                    BottomPlaceholder(0, composer)
                    composer.end(false)
                }
                else -> {
                    // The group is opened and closed before the throw, so the start and end calls
                    // stay paired.
                    composer.startReplaceGroup(-2056607565)
                    composer.end(false)
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    } else {
        composer.skipToGroupEnd()
    }
    // When the runtime returns a scope, its block is set to an object holding the original
    // arguments and the caller's flags i. That object reruns this group on its own.
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = BottomBarScope(
            state,
            bottomBar,
            onConnectClick,
            i,
            21
        )
    }
}

/**
 * Reserves an empty Spacer 88 dp tall, padded 8 on top and 24 at the bottom. Mask 5 leaves start
 * and end at their defaults.
 */
fun BottomPlaceholder(i: Int, composer: GapComposer) {
    composer.startRestartGroup(849398426)
    // With no real parameters, only the caller's flags can force a run. When i is 0, shouldExecute
    // gets a false comparison and the group can be skipped.
    if (composer.shouldExecute(i and 1, i != 0)) {
        OffsetKt.Spacer(
            composer,
            SizeKt.height_3ABfNKs(
                OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 8.0f, 0.0f, 24.0f, 5),
                88.0f
            )
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = PlaceholderScope(i)
    }
}

/**
 * The flag slots follow the order z, state, modifier, onGoToSettings, not the declaration order. A
 * permission state derived from onGoToSettings decides whether a settings dialog is shown. A
 * handler built from that permission state is then given to BlurSliderButton.
 */
fun ConnectButton(
    i: Int,
    composer: GapComposer,
    modifier: Modifier,
    onGoToSettings: () -> Unit,
    state: ConnectionState,
    z: Boolean
) {
    composer.startRestartGroup(-2127940466)
    // All four checks always run, whatever the caller's bits: z in bits 1–3, state by ordinal in
    // bits 4–6, modifier in 7–9 and onGoToSettings in 10–12. Both calls here pass i = 0.
    val i2 = (if (composer.changed(z)) 4 else 2) or i or
            (if (composer.changed(state.ordinal)) 32 else 16) or
            (if (composer.changed(modifier)) 256 else 128) or
            (if (composer.changedInstance(onGoToSettings)) 2048 else 1024)
    // 0x493 (1171) is bit 0 plus the low bit of the four slots. 1170 = 2+16+128+1024 means every
    // slot reads same.
    if (composer.shouldExecute(i2 and 1, (i2 and 0x493) != 1170)) {
        // (i2 shr 9) and 14 brings onGoToSettings' slot from bits 10–12 down to bits 1–3, the
        // first slot of the callee.
        val permissionState = HeaderKt.rememberVpnConnectPermissionState(
            onGoToSettings,
            composer,
            (i2 shr 9) and 14
        )
        // The dialog takes its dismiss and open-settings callbacks from the same permission state.
        // The no-dialog path still opens an empty group under its own key.
        if (permissionState.showSettingsDialog) {
            composer.startReplaceGroup(243128244)
            HeaderKt.PermissionSettingsDialog(
                permissionState.onDismissSettingsDialog,
                permissionState.onOpenSettings,
                composer,
                0
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(243312756)
            composer.end(false)
        }
        // The handler is stored in the composition. It is rebuilt only when permissionState is a
        // different instance or nothing is stored yet. Otherwise the stored handler would keep
        // pointing at the earlier permission state.
        val zChangedInstance = composer.changedInstance(permissionState)
        var obj = composer.rememberedValue()
        if (zChangedInstance || obj == Composer.Empty) {
            obj = CodecsEffect(28, permissionState)
            composer.updateRememberedValue(obj)
        }
        // i2 and 1022 passes bits 1–9 through unchanged. z, state and modifier keep their change
        // results because they sit in the same first three slots of BlurSliderButton.
        BlurSliderButtonKt.BlurSliderButton(
            z,
            state,
            modifier,
            obj as Function1<ConnectionState, Unit>,
            composer,
            i2 and 1022
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = ConnectButtonScope(
            z,
            state,
            modifier,
            onGoToSettings,
            i
        )
    }
}

/**
 * Slot 1 holds function0 and slot 2 holds modifier. Each check is skipped when the caller has
 * already filled that slot, as BottomBar does with 48 for modifier. The body is a full-width Row,
 * padded 16 horizontally, that spaces a white title and an extend button to opposite ends.
 */
fun ExpiredBottomBar(i: Int, composer: GapComposer, modifier: Modifier, function0: () -> Unit) {
    composer.startRestartGroup(-1921920858)
    val i3 = if ((i and 6) == 0) i or (if (composer.changedInstance(function0)) 4 else 2) else i
    val i4 = if ((i and 48) == 0) i3 or (if (composer.changed(modifier)) 32 else 16) else i3
    // 19 is bit 0 plus the low bits of both slots. 18 means both slots read same.
    if (composer.shouldExecute(i4 and 1, (i4 and 19) != 18)) {
        val rowModifier = SizeKt.fillMaxWidth(OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2), 1.0f)
        val rowMeasurePolicy = RowKt.rowMeasurePolicy(
            OffsetKt.SpaceBetween,
            Alignment.CenterVertically,
            composer,
            54
        )
        // Every layout node here is emitted in the same order. First start a reusable node. Then
        // create the node when inserting, or reuse the existing one. Only after that set the
        // measure policy, the composition locals, the key hash and the materialized modifier,
        // because each setter writes to the current node.
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
        val modifierMaterializeModifier = AbsoluteAlignment.materializeModifier(composer, rowModifier)
        val constructor = ComposeUiNode.Companion.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifierMaterializeModifier, ComposeUiNode.Companion.SetModifier)
        // The title style is white, 16 sp, weight 500 and line height 19.2 sp. The same values
        // appear in the timer bar's title style.
        val title = GetViewModelKt.productString(R.string.main_subscription_expired_bottom_bar_title, composer, 0)
        val fontSize = OperationKt.getSp(16)
        val lineHeight = OperationKt.getSp(19.2)
        val weight = FontWeight(500)
        val white = Color.White
        TextKt.Text_Nvy7gAk(
            title,
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            TextStyle(white, fontSize, weight, null, 0L, null, 0, lineHeight, 16646136),
            composer,
            0,
            0,
            131070
        )
        // (i4 shl 3) and 112 moves function0's slot from bits 1–3 to bits 4–6, where the button's
        // flags expect its callback.
        BlurSliderButtonKt.PeremenMainPaymentButton(
            (i4 shl 3) and 112,
            composer,
            GetViewModelKt.productString(
                R.string.peremen_main_screen_extend_premium_button_label,
                composer,
                0
            ),
            function0
        )
        // end(true) closes the Row node started by startReusableNode. Leaving it out would leave
        // the node open.
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = ExpiredScope(function0, modifier, i)
    }
}

/**
 * Picks the landscape layout when Configuration.orientation equals 2 (ORIENTATION_LANDSCAPE), and
 * the portrait layout otherwise. Both layouts receive the same showConnectButton value computed
 * here. Slots 1–4 hold state, function1, focusRequester and paddingValues, and each check is
 * skipped when the caller filled that slot.
 */
fun PeremenMainConnectionContent(
    state: PeremenMainScreenState,
    function1: Function1<Any, Unit>,
    focusRequester: FocusRequester,
    paddingValues: PaddingValues,
    composer: GapComposer,
    i: Int
) {
    var i2: Int
    composer.startRestartGroup(1848714722)
    if ((i and 6) == 0) {
        i2 = (if (composer.changed(state)) 4 else 2) or i
    } else {
        i2 = i
    }
    if ((i and 48) == 0) {
        i2 = i2 or (if (composer.changedInstance(function1)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i2 = i2 or (if (composer.changed(focusRequester)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        i2 = i2 or (if (composer.changed(paddingValues)) 2048 else 1024)
    }
    if (composer.shouldExecute(i2 and 1, (i2 and 1171) != 1170)) {
        val z =
            (composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration) as Configuration)
                .orientation == 2
        // The safe cast yields null for any bar that is not a Timer. The guest test is then false,
        // so showConnectButton is true. Examples: Timer(GUEST, value null) gives false,
        // Timer(GUEST, "5") gives true, and Expired gives true.
        val timer = state.bottomBar as? Timer
        // Guests whose timer has no value get no connect button
        val showConnectButton = !(timer?.mode == Mode.GUEST && timer.value == null)
        if (z) {
            composer.startReplaceGroup(695202295)
            // The flags are re-packed for a five-slot callee. state stays in bits 1–3. Shifting by
            // 3 moves function1 from slot 2 to slot 3 (mask 896), focusRequester from 3 to 4
            // (7168) and paddingValues from 4 to 5 (57344). Slot 2, showConnectButton, stays
            // empty, so the callee checks it.
            PeremenMainLandscapeContent(
                state,
                showConnectButton,
                function1,
                focusRequester,
                paddingValues,
                composer,
                (i2 and 14) or ((i2 shl 3) and 896) or ((i2 shl 3) and 7168) or ((i2 shl 3) and 57344)
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(695471096)
            PeremenMainPortraitContent(
                state,
                showConnectButton,
                function1,
                focusRequester,
                paddingValues,
                composer,
                (i2 and 14) or ((i2 shl 3) and 896) or ((i2 shl 3) and 7168) or ((i2 shl 3) and 57344)
            )
            composer.end(false)
        }
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = ConnectionContentScope(
            state,
            function1,
            focusRequester,
            paddingValues,
            i,
            12
        )
    }
}

/**
 * Stacks a centered Box over the given modifier. ProxyTypeBlock sits at the top center, and the
 * ConnectButton is added only when showConnectButton is true. The five slots are state,
 * showConnectButton, function1, focusRequester and modifier.
 */
fun PeremenMainForegroundContent(
    state: PeremenMainScreenState,
    showConnectButton: Boolean,
    function1: Function1<Any, Unit>,
    focusRequester: FocusRequester,
    modifier: Modifier,
    composer: GapComposer,
    i: Int
) {
    var i2: Int
    composer.startRestartGroup(1633675011)
    if ((i and 6) == 0) {
        i2 = (if (composer.changed(state)) 4 else 2) or i
    } else {
        i2 = i
    }
    if ((i and 48) == 0) {
        i2 = i2 or (if (composer.changed(showConnectButton)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i2 = i2 or (if (composer.changedInstance(function1)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        i2 = i2 or (if (composer.changed(focusRequester)) 2048 else 1024)
    }
    if ((i and 24576) == 0) {
        i2 = i2 or (if (composer.changed(modifier)) 16384 else 8192)
    }
    // 9363 is bit 0 plus the low bit of five slots. 9362 = 2+16+128+1024+8192 means all five read
    // same.
    if (composer.shouldExecute(i2 and 1, (i2 and 9363) != 9362)) {
        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
        val modifierMaterializeModifier =
            AbsoluteAlignment.materializeModifier(composer, modifier)
        val constructor = ComposeUiNode.Companion.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifierMaterializeModifier, ComposeUiNode.Companion.SetModifier)
        // functionFlags isolates function1's slot (bits 7–9), where 256 means changed. It lands
        // unchanged in ProxyTypeBlock's slot 3. (i2 shl 3) and 112 moves state into slot 2, and
        // modifier's slot is left for the callee to check. The default mask 8 makes ProxyTypeBlock
        // replace the passed false with its own default for z.
        val functionFlags = i2 and 0x380
        ProxyTypeBlock(
            BoxScopeInstance.align(Modifier, Alignment.TopCenter),
            state,
            function1,
            false,
            composer,
            ((i2 shl 3) and 112) or functionFlags,
            8
        )
        if (showConnectButton) {
            composer.startReplaceGroup(1859423011)
            val isConnectButtonEnabled = state.isConnectButtonEnabled
            val connectionState = state.connectionState
            // Mask 10 leaves top and bottom at their defaults, so the button gets 16 of start and
            // end padding, fills the width, and is tied to the shared focusRequester.
            val buttonModifier = FocusTraversalKt.focusRequester(
                SizeKt.fillMaxWidth(
                    OffsetKt.`padding_qDBjuR0$default`(Modifier, 16.0f, 0.0f, 16.0f, 0.0f, 10),
                    1.0f
                ),
                focusRequester
            )
            // The settings callback is rebuilt only when function1's slot reads 256 or nothing is
            // stored. Otherwise the stored object keeps the function1 it captured earlier.
            var obj = composer.rememberedValue()
            if (functionFlags == 256 || obj == Composer.Empty) {
                obj = PeremenMainScreenEffect(9, function1)
                composer.updateRememberedValue(obj)
            }
            ConnectButton(
                0,
                composer,
                buttonModifier,
                obj as () -> Unit,
                connectionState,
                isConnectButtonEnabled
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(1859803877)
            composer.end(false)
        }
        // This closes the Box node. The replace groups inside it were already closed.
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = PeremenMainScreenScope(
            state,
            showConnectButton,
            function1,
            focusRequester,
            modifier,
            i,
            2
        )
    }
}

/**
 * Fills the padded area with a Box and draws a state-dependent background centered in it. Over
 * that goes a full-size Row weighted 0.5, 1 and 0.5, so the middle cell gets half the width.
 * Example: on an 800-wide row the cells get 200, 400 and 200. This layout places no
 * ProxyTypeBlock.
 */
fun PeremenMainLandscapeContent(
    state: PeremenMainScreenState,
    showConnectButton: Boolean,
    function1: Function1<Any, Unit>,
    focusRequester: FocusRequester,
    paddingValues: PaddingValues,
    composer: GapComposer,
    i: Int
) {
    var i2: Int
    composer.startRestartGroup(-1837080759)
    if ((i and 6) == 0) {
        i2 = (if (composer.changed(state)) 4 else 2) or i
    } else {
        i2 = i
    }
    if ((i and 48) == 0) {
        i2 = i2 or (if (composer.changed(showConnectButton)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i2 = i2 or (if (composer.changedInstance(function1)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        i2 = i2 or (if (composer.changed(focusRequester)) 2048 else 1024)
    }
    if ((i and 24576) == 0) {
        i2 = i2 or (if (composer.changed(paddingValues)) 16384 else 8192)
    }
    if (composer.shouldExecute(i2 and 1, (i2 and 9363) != 9362)) {
        // Padding is applied before FillWholeMaxSize, so the window insets in paddingValues shrink
        // the area that the Box fills.
        val modifierPadding = OffsetKt.padding(Modifier, paddingValues)
        val fillWholeMaxSize = SizeKt.FillWholeMaxSize
        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
        val modifierMaterializeModifier = AbsoluteAlignment.materializeModifier(
            composer,
            modifierPadding.then(fillWholeMaxSize)
        )
        val constructor = ComposeUiNode.Companion.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifierMaterializeModifier, ComposeUiNode.Companion.SetModifier)
        // The connection state whose mapped case is 3 gets the "on" landscape drawable. Every
        // other state gets the "off" drawable.
        val background = when (`PeremenMainScreenKt$WhenMappings`.`$EnumSwitchMapping$0`[state.connectionState.ordinal]) {
            3 -> R.drawable.bg_main_vpn_on_landscape
            else -> R.drawable.bg_main_vpn_off_landscape
        }
        ImageKt.Image(
            CharsKt.painterResource(background, composer, 0),
            null,
            BoxScopeInstance.align(Modifier, Alignment.Center),
            null,
            null,
            0.0f,
            null,
            composer,
            56,
            120
        )
        val rowMeasurePolicy = RowKt.rowMeasurePolicy(
            OffsetKt.Start_2,
            Alignment.CenterVertically,
            composer,
            48
        )
        // The Row is a second node nested inside the Box. It reuses the same constructor and
        // follows the same setter order, with its own key hash and locals.
        val compositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
        val modifierMaterializeModifier2 = AbsoluteAlignment.materializeModifier(
            composer,
            fillWholeMaxSize
        )
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, currentCompositionLocalScope2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash2, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifierMaterializeModifier2, ComposeUiNode.Companion.SetModifier)
        OffsetKt.Spacer(composer, RowScopeInstance.`weight$default`(Modifier, 0.5f))
        if (showConnectButton) {
            composer.startReplaceGroup(-1446538727)
            val isConnectButtonEnabled = state.isConnectButtonEnabled
            val connectionState = state.connectionState
            // The button takes the middle weight of 1, gets 16 of horizontal padding and is tied
            // to the shared focusRequester.
            val buttonModifier = RowScopeInstance.`weight$default`(
                FocusTraversalKt.focusRequester(
                    SizeKt.fillMaxWidth(
                        OffsetKt.`padding_qDBjuR0$default`(Modifier, 16.0f, 0.0f, 16.0f, 0.0f, 10),
                        1.0f
                    ),
                    focusRequester
                ),
                1.0f
            )
            // As in the foreground content, the callback is rebuilt only when function1's slot
            // (mask 0x380) reads 256 or nothing is stored yet.
            var obj = composer.rememberedValue()
            if ((i2 and 0x380) == 256 || obj == Composer.Empty) {
                obj = PeremenMainScreenEffect(8, function1)
                composer.updateRememberedValue(obj)
            }
            ConnectButton(
                0,
                composer,
                buttonModifier,
                obj as () -> Unit,
                connectionState,
                isConnectButtonEnabled
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1446041611)
            // When the button is hidden, a weight-1 Spacer fills its cell. The side spacers
            // therefore keep the same 0.5/1/0.5 split.
            OffsetKt.Spacer(composer, RowScopeInstance.`weight$default`(Modifier, 1.0f))
            composer.end(false)
        }
        OffsetKt.Spacer(composer, RowScopeInstance.`weight$default`(Modifier, 0.5f))
        // The first end closes the Row and the second closes the outer Box. They must come in this
        // order, innermost first.
        composer.end(true)
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = PeremenMainScreenScope(
            state,
            showConnectButton,
            function1,
            focusRequester,
            paddingValues,
            i,
            1
        )
    }
}

/**
 * Portrait variant: a padded, full-size Box with a background image scaled to fill the width.
 * PeremenMainForegroundContent is laid over it, and the foreground brings the segmented control
 * and the optional button.
 */
fun PeremenMainPortraitContent(
    state: PeremenMainScreenState,
    showConnectButton: Boolean,
    function1: Function1<Any, Unit>,
    focusRequester: FocusRequester,
    paddingValues: PaddingValues,
    composer: GapComposer,
    i: Int
) {
    var i2: Int
    composer.startRestartGroup(-1336531333)
    if ((i and 6) == 0) {
        i2 = (if (composer.changed(state)) 4 else 2) or i
    } else {
        i2 = i
    }
    if ((i and 48) == 0) {
        i2 = i2 or (if (composer.changed(showConnectButton)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i2 = i2 or (if (composer.changedInstance(function1)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        i2 = i2 or (if (composer.changed(focusRequester)) 2048 else 1024)
    }
    if ((i and 24576) == 0) {
        i2 = i2 or (if (composer.changed(paddingValues)) 16384 else 8192)
    }
    if (composer.shouldExecute(i2 and 1, (i2 and 9363) != 9362)) {
        val modifierPadding = OffsetKt.padding(Modifier, paddingValues)
        val fillWholeMaxSize = SizeKt.FillWholeMaxSize
        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
        val modifierMaterializeModifier = AbsoluteAlignment.materializeModifier(
            composer,
            modifierPadding.then(fillWholeMaxSize)
        )
        val constructor = ComposeUiNode.Companion.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifierMaterializeModifier, ComposeUiNode.Companion.SetModifier)
        // As in landscape, the state whose mapped case is 3 gets the "on" drawable and every other
        // state gets the "off" drawable.
        val background = when (`PeremenMainScreenKt$WhenMappings`.`$EnumSwitchMapping$0`[state.connectionState.ordinal]) {
            3 -> R.drawable.bg_main_vpn_on
            else -> R.drawable.bg_main_vpn_off
        }
        ImageKt.Image(
            CharsKt.painterResource(background, composer, 0),
            null,
            fillWholeMaxSize,
            null,
            ContentScale.FillWidth,
            0.0f,
            null,
            composer,
            25016,
            104
        )
        // Slots 1–4 (state, showConnectButton, function1, focusRequester) pass through in the same
        // positions. 24576 fills slot 5 because the modifier handed down is always
        // FillWholeMaxSize. paddingValues is used here and not forwarded.
        PeremenMainForegroundContent(
            state,
            showConnectButton,
            function1,
            focusRequester,
            fillWholeMaxSize,
            composer,
            (i2 and 14) or 24576 or (i2 and 112) or (i2 and 896) or (i2 and 7168)
        )
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = PeremenMainScreenScope(
            state,
            showConnectButton,
            function1,
            focusRequester,
            paddingValues,
            i,
            0
        )
    }
}

/**
 * Top-level screen. The slots are state (bits 1–3), event (4–6) and onEvent (7–9). It requires the
 * LocalActivity value to be a SingleActivity, and the cast fails otherwise.
 */
fun PeremenMainScreen(
    state: PeremenMainScreenState,
    event: Event,
    onEvent: Function1<Any, Unit>,
    composer: GapComposer,
    i: Int
) {
    composer.startRestartGroup(1742918092)
    val i2 = i or (if (composer.changed(state)) 4 else 2) or
            (if (composer.changedInstance(event)) 32 else 16) or
            (if (composer.changedInstance(onEvent)) 256 else 128)
    if (composer.shouldExecute(i2 and 1, (i2 and 147) != 146)) {
        val activity = composer.consume(LocalActivity) as SingleActivity
        val empty = Composer.Empty
        var obj = composer.rememberedValue()
        // The FocusRequester is remembered without keys, so one instance lives for as long as this
        // group stays in the composition. It is the one later attached to the connect button.
        if (obj == empty) {
            obj = FocusRequester()
            composer.updateRememberedValue(obj)
        }
        val focusRequester = obj as FocusRequester
        val onEventFlags = i2 and 0x380
        // The lifecycle object is rebuilt when onEvent's slot reads changed (256) or when the
        // activity is a different instance. Because the second operand is combined with or, the
        // activity check is evaluated on every pass.
        val lifecycleChanged = (onEventFlags == 256) or composer.changedInstance(activity)
        var lifecycleEffect = composer.rememberedValue()
        if (lifecycleChanged || lifecycleEffect == empty) {
            lifecycleEffect = PeremenMainScreenLifecycleEffect(onEvent, activity, 2)
            composer.updateRememberedValue(lifecycleEffect)
        }
        KClasses.LifecycleStartEffect(
            null,
            lifecycleEffect as Function1<Any?, Any?>,
            composer,
            6
        )
        // The event handler is rebuilt when event's slot reads 32, when event is a new instance,
        // or when the activity changed. It is then passed to LaunchedEffect with event as its key.
        val eventChanged = ((i2 and 0x70) == 32 || composer.changedInstance(event)) or
                composer.changedInstance(activity)
        var eventEffect = composer.rememberedValue()
        if (eventChanged || eventEffect == empty) {
            eventEffect = EnterCodeScreenEffect(event, activity, null, 15)
            composer.updateRememberedValue(eventEffect)
        }
        Updater.LaunchedEffect(
            composer,
            event,
            eventEffect as Function2<Any?, Any?, Any?>
        )
        // state keeps slot 1. (i2 shr 3) and 112 moves onEvent from bits 7–9 to bits 4–6. 384
        // marks focusRequester's slot 3 as same. Without that mark, slot 3 would read zero and the
        // callee's skip test would never hold. Example: nothing changed gives 2|16|384, whose and
        // with 147 equals 146.
        PeremenMainScreenContent(state, onEvent, focusRequester, composer, (i2 and 14) or 384 or ((i2 shr 3) and 112))
        // The warning sheet appears only while visible is true. Its two handlers are built from
        // onEvent and rebuilt whenever onEvent's slot reads 256.
        if (state.whitelistWarningState.visible) {
            composer.startReplaceGroup(1413941936)
            var onFirst = composer.rememberedValue()
            if (onEventFlags == 256 || onFirst == empty) {
                onFirst = PeremenMainScreenEffect(0, onEvent)
                composer.updateRememberedValue(onFirst)
            }
            var onSecond = composer.rememberedValue()
            if (onEventFlags == 256 || onSecond == empty) {
                onSecond = PeremenMainScreenEffect(10, onEvent)
                composer.updateRememberedValue(onSecond)
            }
            LogoutDialogKt.WhitelistWarningSheet(
                onFirst as () -> Unit,
                onSecond as () -> Unit,
                composer,
                0
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(1414132214)
            composer.end(false)
        }
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = LifecycleEffectScope(state, event, onEvent, i, 22)
    }
}

/**
 * Wraps the screen in a Scaffold whose background color depends on the connection state. Three
 * remembered composable lambdas capture state and function1, and the first and last also capture
 * orientation and focusRequester. The state check always runs, and function1's check runs only
 * when the caller left slot 2 empty.
 */
fun PeremenMainScreenContent(
    state: PeremenMainScreenState,
    function1: Function1<Any, Unit>,
    focusRequester: FocusRequester,
    composer: GapComposer,
    i: Int
) {
    composer.startRestartGroup(-989120361)
    val i2 = i or (if (composer.changed(state)) 4 else 2)
    val i3 = if ((i and 48) == 0) i2 or (if (composer.changedInstance(function1)) 32 else 16) else i2
    if (composer.shouldExecute(i3 and 1, (i3 and 147) != 146)) {
        val z =
            (composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration) as Configuration)
                .orientation == 2
        val connectionState = state.connectionState
        // The state whose mapped case is 3 gets one fixed ARGB color. Every other state gets a
        // second fixed color.
        val jColor = when (`PeremenMainScreenKt$WhenMappings`.`$EnumSwitchMapping$0`[connectionState.ordinal]) {
            3 -> ColorKt.Color(4294920192L)
            else -> ColorKt.Color(4280229663L)
        }
        // Each slot lambda is kept under its own fixed key, so the Scaffold receives the same
        // lambda instance across passes while the values it captured are refreshed.
        CardKt.Scaffold_TvnljyQ(
            ImageKt.background_bw27NRU(
                Modifier,
                jColor,
                ColorKt.RectangleShape
            ),
            Expect_jvmKt.rememberComposableLambda(
                -1722122405,
                StartScreenEffect(state, function1, z),
                composer
            ),
            Expect_jvmKt.rememberComposableLambda(
                -1458425380,
                PeremenMainScreenEffect5(state, function1, 0),
                composer
            ),
            null,
            null,
            0,
            Color.Transparent,
            0L,
            null,
            Expect_jvmKt.rememberComposableLambda(
                -714698842,
                StartScreenEffect0(state, function1, focusRequester, 1),
                composer
            ),
            composer,
            806879664,
            440
        )
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = PeremenMainScreenContentScope(
            state,
            function1,
            focusRequester,
            i,
            23
        )
    }
}

/**
 * i2 is a default mask. Bit 0 makes modifier fall back to Modifier, and bit 3 makes z fall back to
 * false. A defaulted slot is marked with 6 or 3072 so it reads same. The segmented control is
 * drawn only for more than one segment, so an empty or single-entry list leaves just an empty
 * group.
 */
fun ProxyTypeBlock(
    modifier: Modifier,
    state: PeremenMainScreenState,
    function1: Function1<Any, Unit>,
    z: Boolean,
    composer: GapComposer,
    i: Int,
    i2: Int
) {
    var i3: Int
    var modifier2 = modifier
    var z3 = z
    composer.startRestartGroup(-1924085503)
    val i4 = i2 and 1
    if (i4 != 0) {
        i3 = i or 6
    } else if ((i and 6) == 0) {
        i3 = (if (composer.changed(modifier)) 4 else 2) or i
    } else {
        i3 = i
    }
    if ((i and 48) == 0) {
        i3 = i3 or (if (composer.changed(state)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i3 = i3 or (if (composer.changedInstance(function1)) 256 else 128)
    }
    val i5 = i2 and 8
    if (i5 != 0) {
        i3 = i3 or 3072
    } else if ((i and 3072) == 0) {
        i3 = i3 or (if (composer.changed(z3)) 2048 else 1024)
    }
    // 1171 covers bit 0 plus four slot low bits, and 1170 means all four read same. Defaults are
    // applied only inside the running branch. The restart block receives the same i2, so defaults
    // are applied again on a restart.
    if (composer.shouldExecute(i3 and 1, (i3 and 1171) != 1170)) {
        if (i4 != 0) {
            modifier2 = Modifier
        }
        if (i5 != 0) {
            z3 = false
        }
        if (state.segmentList.size > 1) {
            composer.startReplaceGroup(202528212)
            val segmentList = state.segmentList
            val selectedIndex = state.selectedIndex
            // The control is 40 dp tall with 16 of horizontal padding. Its vertical padding is 28
            // when z is false and 0 when z is true.
            val controlModifier = SizeKt.height_3ABfNKs(
                OffsetKt.padding_qDBjuR0(
                    modifier2,
                    16.0f,
                    if (z3) 0.0f else 28.0f,
                    16.0f,
                    if (z3) 0.0f else 28.0f
                ),
                40.0f
            )
            // Both handlers are rebuilt together when function1's slot reads 256. The select
            // handler and the click handler then always capture the same function1.
            val functionChanged = (i3 and 0x380) == 256
            val empty = Composer.Empty
            var onSelect = composer.rememberedValue()
            if (functionChanged || onSelect == empty) {
                onSelect = SegmentEffect(function1, 3, 0.toByte())
                composer.updateRememberedValue(onSelect)
            }
            var onClick = composer.rememberedValue()
            if (functionChanged || onClick == empty) {
                onClick = PeremenMainScreenEffect(7, function1)
                composer.updateRememberedValue(onClick)
            }
            HeaderKt.PeremenSegmentedControl(
                segmentList,
                selectedIndex,
                controlModifier,
                onSelect as Function2<Any?, Any?, Any?>,
                onClick as () -> Unit,
                composer,
                0
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(203094241)
            composer.end(false)
        }
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = ProxyTypeBlockScope(
            modifier2,
            state,
            function1,
            z3,
            i,
            i2
        )
    }
}

/**
 * Draws a Column with a thin divider and then a Row. The Row holds the title, an optional value in
 * jColor, a flexible spacer and a payment button. The button's label depends on mode, z and the
 * connection state. The eight slots follow declaration order, from mode in bits 1–3 to modifier in
 * bits 22–24.
 */
fun TimerBottomBar_cd68TDI(
    mode: Mode,
    state: ConnectionState,
    z: Boolean,
    title: String,
    value: String?,
    jColor: Long,
    onConnectClick: () -> Unit,
    modifier: Modifier,
    composer: GapComposer,
    i: Int
) {
    var i2: Int
    composer.startRestartGroup(1484569413)
    i2 = if ((i and 6) == 0) (if (composer.changed(mode.ordinal)) 4 else 2) or i else i
    if ((i and 48) == 0) {
        i2 = i2 or (if (composer.changed(state.ordinal)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i2 = i2 or (if (composer.changed(z)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        i2 = i2 or (if (composer.changed(title)) 2048 else 1024)
    }
    if ((i and 24576) == 0) {
        i2 = i2 or (if (composer.changed(value)) 16384 else 8192)
    }
    if ((i and 196608) == 0) {
        i2 = i2 or (if (composer.changed(jColor)) 131072 else 65536)
    }
    if ((i and 1572864) == 0) {
        i2 = i2 or (if (composer.changedInstance(onConnectClick)) 1048576 else 524288)
    }
    if ((i and 12582912) == 0) {
        i2 = i2 or (if (composer.changed(modifier)) 8388608 else 4194304)
    }
    // 4793491 is bit 0 plus the low bit of all eight slots. 4793490, the sum
    // 2+16+128+1024+8192+65536+524288+4194304, means every slot reads same.
    if (composer.shouldExecute(i2 and 1, (i2 and 4793491) != 4793490)) {
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
            OffsetKt.Top,
            Alignment.Start,
            composer,
            6
        )
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
        // The Column itself gets a plain Modifier. The caller's modifier is applied only to the
        // inner Row, so the divider is laid out outside the caller's padding and height.
        val modifierMaterializeModifier =
            AbsoluteAlignment.materializeModifier(composer, Modifier)
        val constructor = ComposeUiNode.Companion.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifierMaterializeModifier, ComposeUiNode.Companion.SetModifier)
        val white = Color.White
        // Thin divider above the bar
        BoxKt.Box(
            ImageKt.background_bw27NRU(
                SizeKt.fillMaxWidth(
                    OffsetKt.`padding_VpY3zN4$default`(
                        SizeKt.height_3ABfNKs(Modifier, 1.0f),
                        16.0f,
                        0.0f,
                        2
                    ),
                    1.0f
                ),
                Color.`copy_wmQWz5c$default`(white, 0.2f),
                ColorKt.RectangleShape
            ),
            composer,
            6
        )
        val rowMeasurePolicy = RowKt.rowMeasurePolicy(
            OffsetKt.SpaceBetween,
            Alignment.CenterVertically,
            composer,
            54
        )
        val compositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope2 = composer.currentCompositionLocalScope()
        // The inner Row takes the caller's modifier plus 16 of horizontal padding and full width.
        // Its items are spaced between, so the button ends at the right edge.
        val modifierMaterializeModifier2 = AbsoluteAlignment.materializeModifier(
            composer,
            SizeKt.fillMaxWidth(
                OffsetKt.`padding_VpY3zN4$default`(modifier, 16.0f, 0.0f, 2),
                1.0f
            )
        )
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, rowMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, currentCompositionLocalScope2, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash2, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifierMaterializeModifier2, ComposeUiNode.Companion.SetModifier)
        val titleStyle = TextStyle(
            white,
            OperationKt.getSp(16),
            FontWeight(500),
            null,
            0L,
            null,
            0,
            OperationKt.getSp(19.2),
            16646136
        )
        val modifier2 = OffsetKt.`padding_qDBjuR0$default`(Modifier, 0.0f, 0.0f, 8.0f, 0.0f, 11)
        // i13 moves title's slot from bits 10–12 to bits 1–3, the Text's text slot, and 48 marks
        // the Text's modifier slot as same. The title gets 8 of end padding, and mask 11 defaults
        // the other three sides.
        val i13 = i2 shr 9
        TextKt.Text_Nvy7gAk(
            title,
            modifier2,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            titleStyle,
            composer,
            (i13 and 14) or 48,
            0,
            131068
        )
        // With a null value the group stays empty and the Row shows only the title, the spacer and
        // the button.
        if (value != null) {
            composer.startReplaceGroup(-1086262473)
            // The color comes through the explicit color argument, so jColor is moved into the
            // Text's third slot by i13 and 896. (i2 shr 12) and 14 brings value's slot from bits
            // 13–15 down to bits 1–3.
            TextKt.Text_Nvy7gAk(
                value,
                null,
                jColor,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                TextStyle(
                    0L,
                    OperationKt.getSp(16),
                    FontWeight(500),
                    null,
                    0L,
                    null,
                    0,
                    OperationKt.getSp(19.2),
                    16646137
                ),
                composer,
                ((i2 shr 12) and 14) or (i13 and 896),
                0,
                131066
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1085943421)
            composer.end(false)
        }
        // A weight-1 spacer with fill enabled takes all remaining width, which pushes the button
        // to the end of the Row.
        OffsetKt.Spacer(composer, LayoutWeightElement(1.0f, true))
        // For the mode whose mapped case is 1, a missing value gives the buy label. Otherwise the
        // label is the go label when state is UP and the connect label for any other state. Every
        // other mode gets the extend label. Example: mapped case 1 with value "5" and state UP
        // gives the go label.
        val label = when (`PeremenMainScreenKt$WhenMappings`.`$EnumSwitchMapping$1`[mode.ordinal]) {
            1 -> if (z) {
                R.string.peremen_main_screen_buy_premium_button_label
            } else {
                if (state == ConnectionState.UP) {
                    R.string.peremen_main_screen_go_premium_button_label
                } else {
                    R.string.peremen_main_screen_connect_premium_button_label
                }
            }
            else -> R.string.peremen_main_screen_extend_premium_button_label
        }
        // (i2 shr 15) and 112 moves onConnectClick's slot from bits 19–21 to bits 4–6, the
        // callback slot used for the same button in ExpiredBottomBar.
        BlurSliderButtonKt.PeremenMainPaymentButton(
            (i2 shr 15) and 112,
            composer,
            GetViewModelKt.productString(label, composer, 0),
            onConnectClick
        )
        // The first end closes the Row and the second closes the Column.
        composer.end(true)
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = TimerBottomBarScope(
            mode,
            state,
            z,
            title,
            value,
            jColor,
            onConnectClick,
            modifier,
            i
        )
    }
}

/**
 * Shows a spinner centered in a full-size Box padded by values. The mask 3 covers bit 0 and the
 * values slot's low bit, and 2 means values reads same.
 */
fun ToggleMainState(values: PaddingValues, composer: GapComposer, i: Int) {
    composer.startRestartGroup(-1737809593)
    val i2 = if ((i and 6) == 0) (if (composer.changed(values)) 4 else 2) or i else i
    if (composer.shouldExecute(i2 and 1, (i2 and 3) != 2)) {
        val modifierPadding = OffsetKt.padding(
            SizeKt.FillWholeMaxSize,
            values
        )
        val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val currentCompositionLocalScope = composer.currentCompositionLocalScope()
        val modifierMaterializeModifier =
            AbsoluteAlignment.materializeModifier(composer, modifierPadding)
        val constructor = ComposeUiNode.Companion.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, modifierMaterializeModifier, ComposeUiNode.Companion.SetModifier)
        HeaderKt.PeremenSpinnerLoader(0, composer)
        composer.end(true)
    } else {
        composer.skipToGroupEnd()
    }
    val scopeEndRestartGroup = composer.endRestartGroup()
    if (scopeEndRestartGroup != null) {
        scopeEndRestartGroup.block = ToggleMainStateScope(values, i, 4)
    }
}

/**
 * Returns the owner's own default creation extras when it implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty for any other owner.
 */
fun ViewModelStoreOwner.defaultExtras(): CreationExtras {
    if (this is HasDefaultViewModelProviderFactory) {
        return this.defaultViewModelCreationExtras
    }
    return CreationExtras.Empty
}
