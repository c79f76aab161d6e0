/*
 * Shows the chat page at a given address in a WebView hosted by Compose, with a centred spinner
 * until a page finishes loading. The factory comes from a helper that captures the remembered
 * loading state, so the web view's client clears the same flag this composable reads.
 */
package online.calsarex.client.android.support.presentation.support

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

@Composable
fun ChatwootScreen(
    url: String,
) {
    // Kept as the state object itself, not a delegate, so it can be handed to the factory helper,
    // whose client writes to it.
    val isLoading = remember { mutableStateOf(true) }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Update runs after the factory; here it loads the address into the built view.
        AndroidView(
            factory = chatwootWebView(isLoading),
            update = { webView -> (webView as WebView).loadUrl(url) }
        )
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }

    }
}

/** The chat page's view: scripts and DOM storage on; the spinner goes once the page has loaded. */
private fun chatwootWebView(isLoading: MutableState<Boolean>): (Context) -> WebView = { context ->
    WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                isLoading.value = false
            }
        }
    }
}
