package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable

@Serializable
data class AppReportRequestModel(
    val version: String,
    val platform: String,
    val requestId: String,
    val firebaseId: String = "",
    val additionalInfo: String = "",
) {

    /**
     * Fills in a fixed version and platform, and leaves firebaseId and additionalInfo empty.
     */
    constructor(requestId: String) : this(
        version = "v1.10.0.116",
        platform = "android",
        requestId = requestId
    )
}
