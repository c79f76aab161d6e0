/*
 * Serves as a function from a Context to a ready payment WebView. The caller owns the MutableState
 * passed in, and the page-finished callback writes false into it, so whoever reads that state sees
 * loading end.
 */
package online.calsarex.client.android.payment

import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

// Builds the payment WebView and clears the loading flag once a page has finished loading.
class PayWebScreenLambda(
    private val isLoadingState: MutableState<Boolean>
) : Function1<Context, WebView> {

    override fun invoke(ctx: Context): WebView {
        val webView = WebView(ctx).apply {
            // A value of -1 is MATCH_PARENT, so the WebView fills its container in both
            // directions.
            layoutParams = ViewGroup.LayoutParams(-1, -1)

            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // With multiple windows off, links that try to open a new window load in this same
            // WebView.
            settings.setSupportMultipleWindows(false)
            settings.domStorageEnabled = true

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // This runs for every finished page, including redirects, and nothing here
                    // sets the flag back to true.
                    isLoadingState.value = false
                    super.onPageFinished(view, url)
                }
            }

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Third-party cookie acceptance is set per WebView, which is why this view is passed
            // in.
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }

        return webView
    }
}
