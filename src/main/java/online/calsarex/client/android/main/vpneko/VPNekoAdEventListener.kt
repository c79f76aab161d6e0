/*
 * Implements the Yandex rewarded-ad listener, holding a side-effect callback and the
 * SingleActivity.
 */
package online.calsarex.client.android.main.vpneko

import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

import online.calsarex.client.android.SingleActivity

class VPNekoAdEventListener(
    val onAction: (VPNekoMainSideEffect) -> Unit,
    val activity: SingleActivity
) : RewardedAdEventListener {
}
