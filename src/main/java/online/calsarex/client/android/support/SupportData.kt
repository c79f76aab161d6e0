/*
 * Support details for a device; both IP fields are nullable.
 */
package online.calsarex.client.android.support

data class SupportData(
    val bot: String,
    val deviceId: String,
    val serverIP: String?,
    val clientIP: String?,
)
