package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable

@Serializable
data class AppReportResponseModel(
    val reportNumber: Long,
)
