/*
 * Shows the page at a given address in a WebView hosted by Compose, with loading dots over its top
 * until a page finishes loading. The WebView's client clears a remembered flag. Nothing in this
 * code sets the flag back to true, so the dots do not return on later loads.
 */
package online.calsarex.client.android.support.presentation.faq

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import vpn.uikit.view.LoadingDots

@Composable
fun CommonFaqWebScreen(url: String) {
    // Состояние загрузки. Сразу true.
    var isLoading by remember { mutableStateOf(true) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory builds the view. Update also runs after the factory, so the first load of
        // the address happens there.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    
                    webViewClient = object : WebViewClient() {
                        // Called for each finished load; the first one hides the indicator.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            isLoading = false // Страница загружена, убираем индикатор
                        }
                    }
                }
            },
            update = { webView ->
                webView.loadUrl(url)
            }
        )

        // Drawn after the web view in the Box, so the dots sit over its upper 110dp strip.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(110.dp)
                    .padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                LoadingDots()
            }
        }
    }
}
