/*
 * Carries an optional rewarded ad, fallback URL and timeout, all null by default; the ad needs a
 * registered contextual serializer.
 */
package online.calsarex.client.android.main.data.model

import com.yandex.mobile.ads.rewarded.RewardedAd
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdWrapperDTO(
    @Contextual
    val ad: RewardedAd? = null,
    @SerialName("fallback_url")
    val fallbackUrl: String? = null,
    val timeout: Int? = null
)
