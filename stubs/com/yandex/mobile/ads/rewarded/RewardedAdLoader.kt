// Stand-in for the Yandex Mobile Ads SDK's rewarded ads (com.yandex.mobile.ads.rewarded): no ad ever fills, so every load ends in onAdFailedToLoad.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

interface Reward

interface RewardedAd {
    fun setAdEventListener(listener: RewardedAdEventListener?)

    fun show(activity: Activity)
}

interface RewardedAdLoadListener {
    fun onAdLoaded(rewarded: RewardedAd)

    fun onAdFailedToLoad(error: AdRequestError)
}

interface RewardedAdEventListener {
    fun onAdShown()

    fun onAdFailedToShow(adError: AdError)

    fun onAdDismissed()

    fun onAdClicked()

    fun onAdImpression(impressionData: ImpressionData?)

    fun onRewarded(reward: Reward)
}

class RewardedAdLoader(context: Context) {
    /** The answer comes on the main thread, as the SDK's callbacks do. */
    fun loadAd(adRequest: AdRequest, listener: RewardedAdLoadListener) {
        val error = AdRequestError(AdRequestError.Code.NO_FILL, "No ad to show for ad unit '${adRequest.adUnitId}'")
        Handler(Looper.getMainLooper()).post { listener.onAdFailedToLoad(error) }
    }
}
