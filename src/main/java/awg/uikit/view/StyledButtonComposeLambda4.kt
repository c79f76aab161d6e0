/*
 * Replays one of fifteen composables on recomposition, chosen by [classId]. They are a styled
 * button, an alert dialog, a tooltip box, a captured composable lambda, a lifecycle start effect,
 * six login entry screens, a subscription info block, a connection content block, a segmented
 * control and a tariff switcher. Each constructor spreads its named arguments over the slots first
 * to fourth and number. Each invoke branch casts those slots back in the positions its constructor
 * used, so classId must be built with the matching layout. invoke takes the composer from p1 and
 * never reads p2.
 */
package awg.uikit.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialogKt
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.internal.LayoutUtilKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.LifecycleOwner

import awg.uikit.theme.ButtonStyle

import kotlin.reflect.KClasses

import okhttp3.MediaType

import online.calsarex.client.android.login.EnterCodeState
import online.calsarex.client.android.login.EnterEmailState
import online.calsarex.client.android.login.common.CommonEnterCodeState
import online.calsarex.client.android.login.common.CommonEnterEmailState
import online.calsarex.client.android.login.nazarlink.NazarlinkEnterCodeScreenKt
import online.calsarex.client.android.login.peremen.PeremenEnterCodeScreenKt
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeScreenKt
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeState
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailState
import online.calsarex.client.android.main.nazarlink.NazarlinkMainScreenKt
import online.calsarex.client.android.main.peremen.PeremenMainScreenState
import online.calsarex.client.android.main.presentation.base.Subscription
import online.calsarex.client.android.uikit.view.HeaderKt

import org.koin.viewmodel.CreationExtrasExtKt

import vpn.uikit.view.TariffSwitcherKt
import vpn.uikit.view.TariffSwitcherStyle

/**
 * Recomposition callback for several composables; [classId] selects which one is called again
 * with the captured arguments.
 */
class StyledButtonComposeLambda4 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val number: Int

    /**
     * This constructor always builds classId 11. The text goes to first and the subscription to
     * second, the order in which SubscriptionInfo reads them back.
     */
    constructor(subscription: Subscription?, text: String?, secondText: String?, onClick: Function0<*>?, number: Int) {
        classId = 11
        second = subscription
        first = text
        third = secondText
        fourth = onClick
        this.number = number
    }

    /**
     * Branch 12 reads third as a FocusRequester and fourth as PaddingValues. It must therefore be
     * built here: the login-screen constructor puts the requester in fourth.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, number: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.number = number
    }

    /**
     * Login-screen layout: the FocusRequester goes to fourth and the Modifier to third, matching
     * how branches 5 to 10 read them.
     */
    constructor(state: Any?, onAction: Function1<*, *>?, requester: FocusRequester?, modifier: Modifier?, number: Int,
                classId: Int) {
        this.classId = classId
        first = state
        second = onAction
        fourth = requester
        third = modifier
        this.number = number
    }

    /**
     * List layout for branches 13 and up. The selected index is stored in number and extraFlags is
     * dropped, so those branches build their flags from constants.
     */
    constructor(items: List<*>?, selected: Int, modifier: Modifier?, extra: Any?, callback: Function<*>?,
                extraFlags: Int, classId: Int) {
        this.classId = classId
        first = items
        number = selected
        third = modifier
        second = extra
        fourth = callback
    }

    /**
     * This constructor always builds classId 1. BasicAlertDialog takes onDismissRequest from
     * fourth, the modifier from third, properties from first and content from second.
     */
    constructor(onDismissRequest: Function0<*>?, modifier: Modifier?, properties: DialogProperties?,
                content: ComposableLambdaImpl?, number: Int) {
        classId = 1
        fourth = onDismissRequest
        third = modifier
        first = properties
        second = content
        this.number = number
    }

    /**
     * This constructor always builds classId 2, with the slots in BasicTooltipBox's argument
     * order.
     */
    constructor(provider: PopupPositionProvider?, tooltip: ComposableLambdaImpl?, state: TooltipStateImpl?,
                content: ComposableLambdaImpl?, number: Int) {
        classId = 2
        first = provider
        second = tooltip
        third = state
        fourth = content
        this.number = number
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                MediaType.Companion.StyledButton(first as String?, second as ButtonStyle?, third as Modifier?,
                    fourth as Function0<*>?, composer, Updater.updateChangedFlags(number or 1))
                Unit
            }
            1 -> {
                val composer = p1 as GapComposer
                AlertDialogKt.BasicAlertDialog(fourth as Function0<*>?, third as Modifier?, first as DialogProperties?,
                    second as ComposableLambdaImpl?, composer, Updater.updateChangedFlags(1 or number))
                Unit
            }
            2 -> {
                val composer = p1 as GapComposer
                LayoutUtilKt.BasicTooltipBox(first as PopupPositionProvider?, second as ComposableLambdaImpl?,
                    third as TooltipStateImpl?, fourth as ComposableLambdaImpl?, composer,
                    Updater.updateChangedFlags(number or 1))
                Unit
            }
            3 -> {
                val content = first as ComposableLambdaImpl
                val composer = p1 as GapComposer
                // Here bit 0 is ored in after updateChangedFlags instead of before. second to
                // fourth become the lambda's three arguments.
                val flags = Updater.updateChangedFlags(number) or 1
                content.invoke(second, third, fourth, composer, flags)
                Unit
            }
            4 -> {
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1 or number)
                // first is the Boolean key and second an untyped key for the effect, passed
                // through unchanged.
                KClasses.LifecycleStartEffect(first as Boolean?, second, third as LifecycleOwner?,
                    fourth as Function1<*, *>?, composer, updateChangedFlags)
                Unit
            }
            5 -> {
                val composer = p1 as GapComposer
                NazarlinkEnterCodeScreenKt.NazarlinkEnterCodeScreenContent(first as EnterCodeState?,
                    second as Function1<*, *>?, fourth as FocusRequester?, third as Modifier?, composer,
                    Updater.updateChangedFlags(1 or number))
                Unit
            }
            6 -> {
                val composer = p1 as GapComposer
                NazarlinkEnterCodeScreenKt.NazarlinkEnterEmailScreenContent(first as EnterEmailState?,
                    second as Function1<*, *>?, fourth as FocusRequester?, third as Modifier?, composer,
                    Updater.updateChangedFlags(number or 1))
                Unit
            }
            7 -> {
                val composer = p1 as GapComposer
                PeremenEnterCodeScreenKt.EnterCodeScreenContent(first as CommonEnterCodeState?,
                    second as Function1<*, *>?, fourth as FocusRequester?, third as Modifier?, composer,
                    Updater.updateChangedFlags(1 or number))
                Unit
            }
            8 -> {
                val composer = p1 as GapComposer
                PeremenEnterCodeScreenKt.EnterEmailScreenContent(first as CommonEnterEmailState?,
                    second as Function1<*, *>?, fourth as FocusRequester?, third as Modifier?, composer,
                    Updater.updateChangedFlags(number or 1))
                Unit
            }
            9 -> {
                val composer = p1 as GapComposer
                VPNekoEnterCodeScreenKt.VPNekoEnterCodeScreenContent(first as VPNekoEnterCodeState?,
                    second as Function1<*, *>?, fourth as FocusRequester?, third as Modifier?, composer,
                    Updater.updateChangedFlags(1 or number))
                Unit
            }
            10 -> {
                val composer = p1 as GapComposer
                VPNekoEnterCodeScreenKt.VPNekoEnterEmailScreenContent(first as VPNekoEnterEmailState?,
                    second as Function1<*, *>?, fourth as FocusRequester?, third as Modifier?, composer,
                    Updater.updateChangedFlags(number or 1))
                Unit
            }
            11 -> {
                val composer = p1 as GapComposer
                NazarlinkMainScreenKt.SubscriptionInfo(second as Subscription?, first as String?, third as String?,
                    fourth as Function0<*>?, composer, Updater.updateChangedFlags(1 or number))
                Unit
            }
            12 -> {
                val composer = p1 as GapComposer
                // third is passed as the FocusRequester and fourth as PaddingValues, the reverse
                // of the login branches.
                CreationExtrasExtKt.PeremenMainConnectionContent(first as PeremenMainScreenState?,
                    second as Function1<*, *>?, third as FocusRequester?, fourth as PaddingValues?, composer,
                    Updater.updateChangedFlags(number or 1))
                Unit
            }
            13 -> {
                val composer = p1 as GapComposer
                // number is passed as the selected index, so the flags come from the constant 1.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                HeaderKt.PeremenSegmentedControl(first as List<*>?, number, third as Modifier?,
                    second as Function2<*, *, *>?, fourth as Function0<*>?, composer, updateChangedFlags)
                Unit
            }
            else -> {
                val composer = p1 as GapComposer
                // The tariff switcher also takes number as its selection and uses fixed flags of
                // 385. first must be an ArrayList, not only a List.
                val updateChangedFlags = Updater.updateChangedFlags(385)
                TariffSwitcherKt.TariffSwitcher(first as ArrayList<*>?, number, third as Modifier?,
                    second as TariffSwitcherStyle?, fourth as Function1<*, *>?, composer, updateChangedFlags)
                Unit
            }
        }
    }
}
