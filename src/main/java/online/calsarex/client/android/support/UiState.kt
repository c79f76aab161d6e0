/*
 * Immutable support-screen snapshot: bot text plus nullable device ID and IP addresses.
 */
package online.calsarex.client.android.support

data class UiState(
    val bot: String,
    val deviceId: String?,
    val serverIP: String?,
    val clientIP: String?
)
