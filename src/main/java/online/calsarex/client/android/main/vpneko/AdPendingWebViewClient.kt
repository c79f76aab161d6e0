/*
 * A WebView client that sets the shared ad-loaded flag to false when a page finishes. Errors and
 * URL overrides keep the base WebViewClient behaviour.
 */
package online.calsarex.client.android.main.vpneko

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

private class AdPendingWebViewClient(
    private val isAdLoaded: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Any observer of the shared MutableState recomposes and sees "not loaded" after each page
        // finish.
        isAdLoaded.value = false
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        super.onReceivedError(view, request, e)
    }

    /**
     * URL handling is left to the base class instead of being forced either way.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
        super.shouldOverrideUrlLoading(view, request)
}
