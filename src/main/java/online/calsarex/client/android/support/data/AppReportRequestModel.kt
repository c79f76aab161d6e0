/*
 * Serializable body of an app report, which the secondary constructor fills with the build version
 * and platform, leaving the optional fields at their defaults.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable
import st.uboo.android.client.BuildConfig

@Serializable
data class AppReportRequestModel(
    val version: String,
    val platform: String,
    val requestId: String,
    val firebaseId: String = "",
    val additionalInfo: String = "",
) {

    /**
     * The version gets a "v" prefix, so VERSION_NAME 1.2.3 is sent as "v1.2.3".
     */
    constructor(requestId: String) : this(
        version = "v${BuildConfig.VERSION_NAME}",
        platform = "android",
        requestId = requestId
    )
}
