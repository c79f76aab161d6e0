package online.calsarex.client.android.support.data

import kotlinx.serialization.Serializable

/**
 * Data section of app-report: the number the support team knows the report by.
 */
@Serializable
data class AppReportResponseModel(
    val reportNumber: Long
)
