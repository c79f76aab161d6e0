/*
 * Bundles an optional rewarded ad with an optional fallback URL and timeout; any field may be
 * null.
 */
package online.calsarex.client.android.main.presentation.model

import com.yandex.mobile.ads.rewarded.RewardedAd

data class AdWrapperVO(val ad: RewardedAd?, val fallbackUrl: String?, val timeout: Int?)
