/*
 * Renders one of four Compose screen bodies from a single Function3 object that a caller hands
 * over as a content lambda taking a scope or padding, a composer and changed flags. The
 * constructor used fixes classId, and with it how the loosely typed value, function and extra
 * fields are cast: 0 for the main connection box, 1 for a referral card, 2 for a subscription
 * card, anything else for the support screen. Each branch reads the changed flags to choose
 * between running its body and skipping to the group end. It then builds a layout node by hand and
 * fills it with texts, spacers, buttons and remembered callbacks. Those callbacks are rebuilt only
 * when their inputs change, so children get stable lambdas across recompositions.
 */
package online.calsarex.client.android.main.nazarlink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

import online.calsarex.client.android.login.SotkaCodeScreenLambda2
import online.calsarex.client.android.main.CommonMainState
import online.calsarex.client.android.main.presentation.base.Subscription
import online.calsarex.client.android.profile.domain.ReferralProgramData
import online.calsarex.client.android.profile.domain.SubscriptionData
import online.calsarex.client.android.profile.presentation.ReferralProgramCodeRow
import online.calsarex.client.android.profile.presentation.asString
import online.calsarex.client.android.support.presentation.support.CommonSupportScreenLambda6
import online.calsarex.client.android.support.presentation.support.CommonSupportScreenState
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.SecondButton

import org.koin.java.KoinJavaComponent
import online.calsarex.client.android.core.productString

import st.uboo.android.client.R

import vpn.demo.presentation.DemoScreenLambda0

/**
 * Holds the arguments for one screen body; invoke casts value, function and extra by classId, so
 * every instance must carry the types its classId branch expects.
 */
class MainScreenContent private constructor(
    val flag: Boolean, val value: Any, val function: Function<*>, val extra: Any, val classId: Int
) : Function3<Any, Any, Any, Any> {

    /**
     * Used for classId 1 with ReferralProgramData or 2 with SubscriptionData; function is stored
     * as function and function2 as extra. Any other classId here would send invoke to a branch
     * whose casts do not fit these arguments.
     */
    constructor(
        value: Any,
        flag: Boolean,
        function: () -> Unit,
        function2: () -> Unit,
        classId: Int
    ) : this(flag, value, function, function2, classId)

    /**
     * Fixes classId to 0, the main connection box, with the focus requester kept in extra.
     */
    constructor(
        flag: Boolean,
        state: CommonMainState,
        function: Function1<*, *>,
        requester: FocusRequester
    ) : this(flag, state, function, requester, 0)

    /**
     * Fixes classId to 3, which invoke handles in its else branch; the Function1 is stored in
     * function and the plain callback in extra, matching the casts made there.
     */
    constructor(
        function: () -> Unit,
        function2: Function1<*, *>,
        state: CommonSupportScreenState,
        flag: Boolean
    ) : this(flag, state, function2, function, 3)

    // classId selects which composable body this instance renders
    override fun invoke(first: Any, second: Any, third: Any): Any {
        // Composer.Empty is what rememberedValue returns for a slot that holds nothing yet, so
        // comparing against it detects the first composition.
        val state = Composer.Empty
        // flag means something different in each branch: it goes to ConnectionContent in 0 and
        // ReferralProgramCodeRow in 1, shows the payment button in 2, and hides the contact
        // buttons when true in the support branch.
        val condition = flag
        val unit = Unit
        val companion = Modifier
        when (classId) {
            0 -> {
                // first, second and third arrive as the padding, the composer and the changed
                // flags.
                val value = value as CommonMainState
                val function = function as Function1<*, *>
                val requester = extra as FocusRequester
                val values = first as PaddingValues
                val composer = second as GapComposer
                var intValue = third as Int
                // Mark whether the padding values changed since the last composition
                if ((intValue and 6) == 0) {
                    // 4 means changed and 2 unchanged; this runs only when the caller left bits 1
                    // and 2 clear and so gave no verdict.
                    intValue = intValue or if (composer.changed(values)) 4 else 2
                }
                val composer2 = composer;
                // Mask 19 keeps bits 0, 1 and 4, and the test is false only when they read 18:
                // flags 16 with unchanged padding give 18 and let the composer skip, while changed
                // padding gives 20, tests true and runs the body. 1 and intValue carries bit 0
                // along.
                if (composer2.shouldExecute(1 and intValue, (intValue and 19) != 18)) {
                    // A box filling the space left after the padding.
                    val modifier = Modifier.padding(values).fillMaxSize()
                    // The false is propagateMinConstraints, so children are measured without the
                    // box's minimum size forced on them.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hash = composer2.compositeKeyHashCode.hashCode()
                    val scope = composer2.currentCompositionLocalScope()
                    val elementMaterialize = composer2.materializeModifier(modifier)
                    val composerConstructor = ComposeUiNode.Constructor
                    // Inline layout node: it is created on first insertion and reused afterwards,
                    // then its measure policy, composition locals, key hash and modifier are
                    // written. The Updater calls must stay after createNode or useNode because
                    // they write to that node, and startReusableNode must be matched by end(true).
                    composer2.startReusableNode()
                    if (composer2.inserting) composer2.createNode(composerConstructor)
                    else composer2.useNode()
                    Updater.set_impl(
                        composer2,
                        measurePolicy,
                        ComposeUiNode.SetMeasurePolicy
                    )
                    Updater.set_impl(
                        composer2,
                        scope,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Updater.set_impl(
                        composer2,
                        hash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Updater.reconcile_impl(
                        composer2,
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    )
                    Updater.set_impl(
                        composer2,
                        elementMaterialize,
                        ComposeUiNode.SetModifier
                    )
                    val connectionState = value.connectionState
                    val isConnectButtonEnabled = value.isConnectButtonEnabled
                    // True only for Subscription.EXPIRED; every other status gives false.
                    val isSubscriptionExpired =
                        value.subscriptionStatus == Subscription.EXPIRED
                    val changed = composer2.changed(function);
                    var rememberedValue = composer2.rememberedValue()
                    // The wrapper around function is rebuilt only when function changed or the
                    // slot is still Empty, so ConnectionContent keeps getting the same () -> Unit
                    // instance while function stays the same.
                    if (changed || rememberedValue === state) {
                        val sotkaCodeScreenLambda2 = SotkaCodeScreenLambda2(29, function)
                        composer2.updateRememberedValue(sotkaCodeScreenLambda2)
                        rememberedValue = sotkaCodeScreenLambda2;
                    }
                    ConnectionContent(
                        0,
                        composer2,
                        requester,
                        rememberedValue as () -> Unit,
                        connectionState,
                        condition,
                        isConnectButtonEnabled,
                        isSubscriptionExpired
                    )
                    // Closes the node opened by startReusableNode.
                    composer2.end(true)
                } else {
                    // When skipping, the previous output of this group stays as it was.
                    composer2.skipToGroupEnd()
                }
            }

            1 -> {
                val value = value as ReferralProgramData
                val function = function as () -> Unit
                val function2 = extra as () -> Unit
                val columnScope = first as ColumnScopeInstance
                val composer = second as GapComposer
                val intValue = third as Int
                val composer2 = composer;
                // Mask 17 keeps only bits 0 and 4, so the scope argument is never compared: 16
                // lets the composer skip and 17 forces the body.
                if (composer.shouldExecute(1 and intValue, (intValue and 17) != 16)) {
                    // A column with 20 dp padding, children stacked from the top and aligned to
                    // the start.
                    val modifier = Modifier.padding(20.dp)
                    val alignment = Alignment.Start
                    val arrangement = Arrangement.Top
                    val columnMeasurePolicy = columnMeasurePolicy(
                        arrangement,
                        alignment,
                        composer2,
                        0
                    )
                    val hash = composer2.compositeKeyHashCode.hashCode()
                    val scope = composer2.currentCompositionLocalScope()
                    val elementMaterialize = composer2.materializeModifier(modifier)
                    val composerConstructor = ComposeUiNode.Constructor
                    composer2.startReusableNode()
                    if (composer2.inserting) composer2.createNode(composerConstructor)
                    else composer2.useNode()
                    Updater.set_impl(
                        composer2,
                        columnMeasurePolicy,
                        ComposeUiNode.SetMeasurePolicy
                    )
                    Updater.set_impl(
                        composer2,
                        scope,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Updater.set_impl(
                        composer2,
                        hash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Updater.reconcile_impl(
                        composer2,
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    )
                    Updater.set_impl(
                        composer2,
                        elementMaterialize,
                        ComposeUiNode.SetModifier
                    )
                    // Title and subtitle are resolved through asString with the composer, so they
                    // are read at composition time.
                    val string = value.title.asString(composer2)
                    // Title style: bodyMedium recoloured to onSurface at 16 sp and weight 600,
                    // with a 20.8 sp line height, which is 1.3 times the size.
                    val style = composer2.consume(LocalTypography).bodyMedium.copy(
                        color = composer2.consume(LocalColorScheme).onSurface,
                        fontSize = 16f.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 20.8f.sp
                    )
                    Text(
                        string,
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
                        style,
                        composer2,
                        0,
                        0,
                        131070
                    )
                    // 4 dp between title and subtitle; a 20 dp gap comes before the code row.
                    Spacer(composer2, Modifier.height(4f.dp))
                    val string2 = value.subtitle.asString(composer2)
                    // Subtitle style: onSurface at half opacity, 12 sp, weight 400, line height
                    // 14.4 sp, a ratio of 1.2.
                    val style2 = composer2.consume(LocalTypography).bodyMedium.copy(
                        color = composer2.consume(LocalColorScheme).onSurface.copy(
                            alpha = 0.5f
                        ),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 14.4f.sp
                    )
                    Text(
                        string2,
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
                        style2,
                        composer2,
                        0,
                        0,
                        131070
                    )
                    Spacer(composer2, Modifier.height(20f.dp))
                    // The invite code row gets flag and both callbacks: function first, then the
                    // one stored in extra.
                    ReferralProgramCodeRow(
                        value.inviteCode,
                        condition,
                        function,
                        function2,
                        composer2,
                        0
                    )
                    composer2.end(true)
                } else {
                    // On skip, the card composed earlier is kept.
                    composer2.skipToGroupEnd()
                }
            }

            // Same column, title and gap as branch 1, with message in place of subtitle, followed
            // by optional buttons.
            2 -> {
                val value = value as SubscriptionData
                val function = function as () -> Unit
                val function2 = extra as () -> Unit
                val columnScope = first as ColumnScopeInstance
                val composer = second as GapComposer
                val intValue = third as Int
                val composer2 = composer;
                if (composer.shouldExecute(1 and intValue, (intValue and 17) != 16)) {
                    val modifier = Modifier.padding(20.dp)
                    val alignment = Alignment.Start
                    val arrangement = Arrangement.Top
                    val columnMeasurePolicy = columnMeasurePolicy(
                        arrangement,
                        alignment,
                        composer2,
                        0
                    )
                    val hash = composer2.compositeKeyHashCode.hashCode()
                    val scope = composer2.currentCompositionLocalScope()
                    val elementMaterialize = composer2.materializeModifier(modifier)
                    val composerConstructor = ComposeUiNode.Constructor
                    composer2.startReusableNode()
                    if (composer2.inserting) composer2.createNode(composerConstructor)
                    else composer2.useNode()
                    Updater.set_impl(
                        composer2,
                        columnMeasurePolicy,
                        ComposeUiNode.SetMeasurePolicy
                    )
                    Updater.set_impl(
                        composer2,
                        scope,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Updater.set_impl(
                        composer2,
                        hash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Updater.reconcile_impl(
                        composer2,
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    )
                    Updater.set_impl(
                        composer2,
                        elementMaterialize,
                        ComposeUiNode.SetModifier
                    )
                    val string = value.title.asString(composer2)
                    val style = composer2.consume(LocalTypography).bodyMedium.copy(
                        color = composer2.consume(LocalColorScheme).onSurface,
                        fontSize = 16f.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 20.8f.sp
                    )
                    Text(
                        string,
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
                        style,
                        composer2,
                        0,
                        0,
                        131070
                    )
                    Spacer(composer2, Modifier.height(4f.dp))
                    val string2 = value.message.asString(composer2)
                    val style2 = composer2.consume(LocalTypography).bodyMedium.copy(
                        color = composer2.consume(LocalColorScheme).onSurface.copy(
                            alpha = 0.5f
                        ),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 14.4f.sp
                    )
                    Text(
                        string2,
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
                        style2,
                        composer2,
                        0,
                        0,
                        131070
                    )
                    // The payment button and its 20 dp gap appear only when flag is true; the
                    // button spans the full width and calls function.
                    if (condition) {
                        // Each side of the if opens its own replace group with a distinct key, and
                        // the empty group in the else keeps the group sequence the same shape, so
                        // state belonging to the button is not mixed up with what follows when
                        // flag flips.
                        composer2.startReplaceGroup(437636744)
                        Spacer(composer2, Modifier.height(20f.dp))
                        val modifier2 = companion.fillMaxWidth()
                        // The label resource is taken from the data rather than fixed here.
                        AccentButton(
                            productString(value.paymentButtonLabelRes, composer2, 0),
                            0L,
                            modifier2,
                            false,
                            false,
                            null,
                            function,
                            composer2,
                            384,
                            122
                        )
                        composer2.end(false)
                    } else {
                        // An empty group, so the false case still takes a group with its own key.
                        composer2.startReplaceGroup(437931771)
                        composer2.end(false)
                    }
                    // The guest button depends on the data's own loginAsGuestAvailable, not on
                    // flag, and calls the callback stored in extra.
                    if (value.loginAsGuestAvailable) {
                        composer2.startReplaceGroup(437994391)
                        SecondButton(
                            productString(R.string.profile_login_as_guest_label, composer2, 0),
                            0L,
                            null,
                            false,
                            false,
                            null,
                            function2,
                            composer2,
                            0,
                            126
                        )
                        composer2.end(false)
                    } else {
                        composer2.startReplaceGroup(438182747)
                        composer2.end(false)
                    }
                    // Closes the column node.
                    composer2.end(true)
                } else {
                    // On skip, the subscription card composed earlier is kept.
                    composer2.skipToGroupEnd()
                }
            }

            else -> {
                // Handles classId 3 and any other value that is not 0, 1 or 2, casting value to
                // the support screen state.
                val value = value as CommonSupportScreenState
                val function = extra as () -> Unit
                val function2 = this.function as Function1<*, *>
                val values = first as PaddingValues
                val composer = second as GapComposer
                var intValue = third as Int
                // Mark whether the padding values changed since the last composition
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.changed(values)) 4 else 2
                }
                val composer2 = composer;
                // Same skip rule as branch 0: the composer may skip only when the flags read 18
                // under mask 19.
                if (composer2.shouldExecute(1 and intValue, (intValue and 19) != 18)) {
                    // The scroll state is remembered, so the scroll position survives
                    // recomposition; padding is applied before verticalScroll, so it stays outside
                    // the scrolling content.
                    val scrollState = rememberScrollState(composer2)
                    val modifier = Modifier.padding(values).verticalScroll(scrollState)
                    val alignment = Alignment.Start
                    val arrangement = Arrangement.Top
                    val columnMeasurePolicy = columnMeasurePolicy(
                        arrangement,
                        alignment,
                        composer2,
                        0
                    )
                    val hash = composer2.compositeKeyHashCode.hashCode()
                    val scope = composer2.currentCompositionLocalScope()
                    val elementMaterialize = composer2.materializeModifier(modifier)
                    val composerConstructor = ComposeUiNode.Constructor
                    composer2.startReusableNode()
                    if (composer2.inserting) composer2.createNode(composerConstructor)
                    else composer2.useNode()
                    Updater.set_impl(
                        composer2,
                        columnMeasurePolicy,
                        ComposeUiNode.SetMeasurePolicy
                    )
                    Updater.set_impl(
                        composer2,
                        scope,
                        ComposeUiNode.SetResolvedCompositionLocals
                    )
                    Updater.set_impl(
                        composer2,
                        hash,
                        ComposeUiNode.SetCompositeKeyHash
                    )
                    Updater.reconcile_impl(
                        composer2,
                        ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    )
                    Updater.set_impl(
                        composer2,
                        elementMaterialize,
                        ComposeUiNode.SetModifier
                    )
                    // While loading, only the placeholder is shown and no support block or buttons
                    // are composed.
                    if (value.isLoading) {
                        // Distinct replace-group keys for the loading case, the flag-true block
                        // and the flag-false block let Compose drop one layout's slots when
                        // switching to another.
                        composer2.startReplaceGroup(-1248324175)
                        KoinJavaComponent.LoadingPlaceholder(0, composer2)
                        composer2.end(false)
                    } else {
                        composer2.startReplaceGroup(-1248244164)
                        // When flag is true only SupportMainBlock is shown; when false the contact
                        // buttons row follows it.
                        if (condition) {
                            composer2.startReplaceGroup(-1248231578)
                            KoinJavaComponent.SupportMainBlock(value, composer2, 0)
                            composer2.end(false)
                        } else {
                            composer2.startReplaceGroup(-1248144654)
                            KoinJavaComponent.SupportMainBlock(value, composer2, 0)
                            // Full width, with 16 dp on each side and 4 dp above and below.
                            val modifier2 =
                                companion.fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 4.dp)
                            val composer4 = composer2;
                            // changed compares function2 by equality while changedInstance
                            // compares value by identity, so a new state object rebuilds the first
                            // callback even if it equals the old one.
                            val change2 = composer4.changed(function2)
                            val change3 = change2 or composer4.changedInstance(value)
                            // The two rememberedValue calls read consecutive slots, so their order
                            // must stay the same in every composition of this group; moving one,
                            // or skipping one conditionally, would hand each the other's stored
                            // lambda.
                            var rememberedValue = composer4.rememberedValue()
                            if (change3 || rememberedValue === state) {
                                rememberedValue =
                                    CommonSupportScreenLambda6(function2, value, 0)
                                composer4.updateRememberedValue(rememberedValue)
                            }
                            val function3 = rememberedValue as () -> Unit
                            val change4 = composer4.changed(function2)
                            var rememberedValue2 = composer4.rememberedValue()
                            // The second callback depends only on function2, so it is rebuilt less
                            // often than the first.
                            if (change4 || rememberedValue2 === state) {
                                val result = DemoScreenLambda0(
                                    10, function2
                                )
                                composer4.updateRememberedValue(result)
                                rememberedValue2 = result
                            }
                            // Order of callbacks: the plain callback from extra, then the one
                            // built from function2 and value, then the one built from function2
                            // alone.
                            KoinJavaComponent.SupportContactButtons(
                                modifier2,
                                function,
                                function3,
                                rememberedValue2 as () -> Unit,
                                composer4,
                                6
                            )
                            composer2.end(false)
                        }
                        // Closes the not-loading group opened above.
                        composer2.end(false)
                    }
                    // Closes the scrolling column node.
                    composer2.end(true)
                } else {
                    composer2.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit; the visible output is the nodes written through the composer.
        return unit
    }
}
