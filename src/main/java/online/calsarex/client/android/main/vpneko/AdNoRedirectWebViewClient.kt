/*
 * A WebView client that sets the shared ad-loaded flag to false whenever a page finishes. It
 * returns false from shouldOverrideUrlLoading, so the WebView loads every requested URL itself.
 */
package online.calsarex.client.android.main.vpneko

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * Keeps every navigation inside this WebView.
 */
private class AdNoRedirectWebViewClient(
    private val isAdLoaded: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Setting the flag to false after each finished page makes any composable that reads it
        // see "not loaded".
        isAdLoaded.value = false
        super.onPageFinished(view, url)
    }

    /**
     * Errors go to the default handling and leave the flag untouched.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        super.onReceivedError(view, request, e)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) = false
}
