/*
 * Builds the mailto link for support mail, using the request code, or else the debug data, as the
 * body.
 */
package online.calsarex.client.android.support.presentation.support

import android.net.Uri

data class CommonSupportScreenState(
    val code: String?,
    val debugData: String?,
    val isLoading: Boolean,
    val isSupportDialogVisible: Boolean,
    val bot: String,
    val deviceId: String,
    val supportEmail: String,
    val chatwoot: String,
    val chatwootPayload: String,
) {
    val supportEmailUri : String
    get() {
        // The code wins over debugData, and with both null the link has no query at all. For
        // example, code "A B" gives "?body=A%20B".
        val encode = (code ?: debugData)?.let { Uri.encode(it) }
        val body = if (encode != null) "?body=$encode" else ""
        return "mailto:${supportEmail}$body"
    }
}
