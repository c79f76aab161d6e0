/*
 * A WebView client that sets the shared MutableState flag to true, either when a page finishes or
 * when any request fails. Composables that read the flag, such as the full-screen ad, then swap
 * their spinner for controls.
 */
package online.calsarex.client.android.main.vpneko

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * Marks the ad as loaded once the page finishes or fails to load.
 */
class AdReadyWebViewClient(
    private val isAdLoaded: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        isAdLoaded.value = true
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        // This override receives errors for every failing resource request, not only the main
        // page. So one broken image or script also sets the flag to true before the page finishes.
        isAdLoaded.value = true
        super.onReceivedError(view, request, e)
    }

    /**
     * URL handling keeps the base class behaviour.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
        super.shouldOverrideUrlLoading(view, request)
}
