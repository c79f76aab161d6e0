/*
 * Wraps an Android Context to tell whether the device is in TV mode and to open URLs in another
 * app, showing a short toast when that fails.
 */
package vpn.core

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.widget.Toast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import st.uboo.android.client.R

class ContextUtils(val context: Context) {

    val dispatchers = AppDispatchers()

    class AppDispatchers(val io: CoroutineDispatcher = Dispatchers.IO)

    fun isTv(): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    fun openLinkInBrowser(url: String) {
        // NEW_TASK lets startActivity work when the context is not an Activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Reached when no app can handle the view intent, among other failures.
            Toast.makeText(context, R.string.error_missing_browser, Toast.LENGTH_SHORT).show()
        }
    }
}
