package online.calsarex.client.android.main.vpneko

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener

/**
 * Receives the rewarded-ad load results for guest connect requests started by the main view model.
 */
class VPNekoAdListener(private val vpnekoMainViewModel: VPNekoMainViewModel) :
    RewardedAdLoadListener {

    override fun onAdLoaded(rewarded: RewardedAd) {
        vpnekoMainViewModel.onAdLoaded(rewarded)
    }

    // With no ad to show, the fallback ad takes its place.
    override fun onAdFailedToLoad(error: AdRequestError) {
        vpnekoMainViewModel.onAdFailedToLoad()
    }
}
