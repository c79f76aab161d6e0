/*
 * Handles navigation for a payment WebView: a finished page clears a shared Compose loading flag,
 * and links with non-web schemes, such as bank apps, open through a system ACTION_VIEW intent.
 */
package online.calsarex.client.android.payment.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.runtime.MutableState
import vpn.core.FirebaseLogger

internal open class WebScreenWebClient(private val isLoading: MutableState<Boolean>, private val url: String) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Runs after every finished page, including redirects; nothing here sets the flag back to
        // true.
        isLoading.value = false
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        val url = request?.url ?: return false

        val scheme: String? = url.scheme

        // Returning false lets the WebView load http, https and scheme-less links itself.
        if (scheme == null ||
            scheme == "http" ||
            scheme == "https") return false


        // Non-web schemes (e.g. bank apps) are handed over to the system.
        return try {

            view?.context?.startActivity(
                Intent(Intent.ACTION_VIEW, url)
            )

            true

        } catch (e: ActivityNotFoundException) {

            Toast.makeText(
                view?.context,
                "У вас не установлено приложение банка",
                Toast.LENGTH_SHORT
            ).show()

            // Returns true so the WebView does not try to load a scheme it cannot open.
            true

        } catch (ex: Exception) {
            // Logs both the clicked link and the screen's starting URL, then lets the WebView
            // handle the link.
            FirebaseLogger.log(
                ex,
                mapOf(
                    Pair("payment", url.toString()),
                    Pair("url", this.url)
                ),
                null
            )
            false
        }
    }
}
