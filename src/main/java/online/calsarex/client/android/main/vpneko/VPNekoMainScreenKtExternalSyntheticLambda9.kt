/*
 * Draws one of two parts of the main screen from a VPNekoMainScreenState snapshot, as a
 * two-argument composable body that receives a GapComposer and an Int of change flags. Both
 * branches first ask the composer whether this call must run. If not, they skip to the end of the
 * group so the earlier output is kept. Click handlers are built from onAction and stored with
 * rememberedValue and updateRememberedValue. A new handler object is therefore created only on the
 * first composition or when onAction changes. The bottom-bar branch draws exactly one of four
 * widgets inside its own replace group, chosen by subscription status and two state flags.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.main.presentation.base.ConnectionState

// classId 0 renders the header, any other value renders the bottom bar
class VPNekoMainScreenKtExternalSyntheticLambda9(
    state: VPNekoMainScreenState,
    onAction: Function1<Any?, Any?>,
    classId: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * All three fields are read-only, so a changed state needs a new instance of this class.
     */
    @JvmField val classId: Int = classId
    @JvmField val state: VPNekoMainScreenState = state
    @JvmField val onAction: Function1<Any?, Any?> = onAction

    /**
     * Remembered values come back from the composer as Any?, so casting them to function types is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        // Composer.Empty is what rememberedValue returns when nothing is stored in that slot yet,
        // and the identity checks below depend on it.
        val empty = Composer.Empty
        val onAction = this.onAction
        val state = this.state
        when (classId) {
            0 -> {
                val composer = o as GapComposer
                val changedFlags = o1 as Int
                // Bit 0 of the flags is passed, together with whether the low two bits differ from
                // 2. For example, flags 3 give (1, true) and flags 2 give (0, false).
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val appVersionLabel: String = state.appVersionLabel
                    val connectionState: ConnectionState = state.connectionState
                    val changed = composer.changed(onAction)
                    // Remembered slots are positional, so the two reads here must keep this order
                    // to line up with the values stored on earlier compositions.
                    var firstHeaderCallback = composer.rememberedValue()
                    if (changed || firstHeaderCallback === empty) {
                        firstHeaderCallback = VPNekoMainScreenKtExternalSyntheticLambda1(21, onAction)
                        composer.updateRememberedValue(firstHeaderCallback)
                    }
                    val firstCallback = firstHeaderCallback as () -> Unit
                    val changedSecond = composer.changed(onAction)
                    var secondHeaderCallback = composer.rememberedValue()
                    if (changedSecond || secondHeaderCallback === empty) {
                        secondHeaderCallback = VPNekoMainScreenKtExternalSyntheticLambda1(22, onAction)
                        composer.updateRememberedValue(secondHeaderCallback)
                    }
                    // The trailing 0 is the change-flags argument passed on to Header.
                    Header(appVersionLabel, connectionState, firstCallback, secondHeaderCallback as () -> Unit, composer, 0)
                } else {
                    // Leaves the previously composed header in place without reading state.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = o as GapComposer
                val changedFlags = o1 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val subscriptionStatus = state.subscriptionStatus
                    val expired = VPNekoMainScreenState.SubscriptionStatus.EXPIRED
                    val companion = Modifier
                    // EXPIRED wins regardless of showAdsBottomBar or subscriptionDataLoaded.
                    if (subscriptionStatus == expired) {
                        // Each of the four widgets sits in a replace group with its own key.
                        // Switching widgets therefore replaces the group's content instead of
                        // reusing the other widget's slots, and end(false) closes the group.
                        composer.startReplaceGroup(-987563352)
                        val changed = composer.changed(onAction)
                        var onExpiredBarClick = composer.rememberedValue()
                        if (changed || onExpiredBarClick === empty) {
                            onExpiredBarClick = VPNekoMainScreenKtExternalSyntheticLambda1(24, onAction)
                            composer.updateRememberedValue(onExpiredBarClick)
                        }
                        val expiredBarCallback = onExpiredBarClick as () -> Unit
                        SubscriptionExpiredBottomBar(0, composer,
                            companion.padding(top = 8.dp, bottom = 24.dp).height(44.dp), expiredBarCallback)
                        composer.end(false)
                    } else {
                        val guest = VPNekoMainScreenState.SubscriptionStatus.GUEST
                        // A guest sees the ads bar only while showAdsBottomBar is true.
                        if (subscriptionStatus == guest && state.showAdsBottomBar) {
                            composer.startReplaceGroup(-987549877)
                            val adsTimer: String = state.adsTimer
                            val changed = composer.changed(onAction)
                            var onAdsBarClick = composer.rememberedValue()
                            if (changed || onAdsBarClick === empty) {
                                onAdsBarClick = VPNekoMainScreenKtExternalSyntheticLambda1(25, onAction)
                                composer.updateRememberedValue(onAdsBarClick)
                            }
                            val adsBarCallback = onAdsBarClick as () -> Unit
                            AdsBottomBar(0, composer,
                                companion.padding(top = 8.dp, bottom = 24.dp).height(44.dp), adsTimer, adsBarCallback)
                            composer.end(false)
                        } else if (subscriptionStatus != guest && state.subscriptionDataLoaded) {
                            composer.startReplaceGroup(-987535006)
                            val subscriptionDaysLeft: Int = state.subscriptionDaysLeft
                            val subscriptionExpireDateLabel: String = state.subscriptionExpireDateLabel
                            val changed = composer.changed(onAction)
                            var onSubscriptionClick = composer.rememberedValue()
                            if (changed || onSubscriptionClick === empty) {
                                onSubscriptionClick = VPNekoMainScreenKtExternalSyntheticLambda1(26, onAction)
                                composer.updateRememberedValue(onSubscriptionClick)
                            }
                            VPNekoSubscription(subscriptionDaysLeft, subscriptionExpireDateLabel,
                                onSubscriptionClick as () -> Unit,
                                companion.padding(top = 8.dp, bottom = 24.dp).height(44.dp), composer, 0)
                            composer.end(false)
                        } else {
                            // Reached for a guest with ads off, or a non-guest whose data has not
                            // loaded.
                            composer.startReplaceGroup(-987520081)
                            BottomPlaceholder(0, composer)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Both branches return Unit whether they drew or skipped.
                return unit
            }
        }
    }
}
