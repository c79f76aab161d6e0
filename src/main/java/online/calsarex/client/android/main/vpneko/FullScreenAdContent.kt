/*
 * A full-screen ad view that shows a URL in a WebView and overlays controls driven by three shared
 * states the caller owns. AdReadyWebViewClient sets isAdLoaded to true when the page finishes or a
 * request fails. Until then a centred spinner shows. After that, a countdown badge shows while
 * remainingSeconds is above zero, and a close button shows once it reaches zero. The countdown
 * itself is not advanced here; this code only reads remainingSeconds. The final sheet appears
 * while showFinalSheet is true and the ad is loaded. Dismissing the sheet sets showFinalSheet to
 * false.
 */
package online.calsarex.client.android.main.vpneko

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import vpn.util.formatTimeToMinutesSeconds

private class FullScreenAdContent(
    private val url: String,
    private val onCloseClick: () -> Unit,
    private val onConfirm: () -> Unit,
    private val isAdLoaded: MutableState<Boolean>,
    private val remainingSeconds: MutableIntState,
    private val showFinalSheet: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable override fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The factory builds and configures the WebView once per AndroidView instance. The
            // page load happens in update, not in the factory.
            AndroidView(
                factory = {
                    WebView(it).apply {
                        settings.run {
                            // JavaScript, DOM storage and the database API are all enabled, so
                            // pages that need script storage can run.
                            javaScriptEnabled = true
                            domStorageEnabled = true
                            databaseEnabled = true
                            // LOAD_DEFAULT uses cached responses according to normal HTTP cache
                            // rules.
                            cacheMode = WebSettings.LOAD_DEFAULT
                        }
                        // Installing the ready client is what ends the spinner. Without it,
                        // isAdLoaded would stay false and the overlay would never appear.
                        webViewClient = AdReadyWebViewClient(isAdLoaded = isAdLoaded)
                    }
                },
                update = { it.loadUrl(url) },
            )
            // Reading the state values here subscribes this composable, so it recomposes when the
            // client or the caller changes them.
            if (isAdLoaded.value) {
                // While the count is positive, only the badge shows, so the user cannot close the
                // ad yet. For example, 5 shows a badge and 0 switches to the close button.
                if (remainingSeconds.intValue > 0) {
                    Text(
                        formatTimeToMinutesSeconds(remainingSeconds.intValue),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(color = Color.White, shape = CircleShape)
                            .padding(14.dp),
                        style = MaterialTheme.typography.labelSmall,
                    )
                } else {
                    // The modifiers apply in order: size 44dp, then the white circle, then 14dp of
                    // inner padding. That leaves 44 - 2 × 14 = 16dp for the icon.
                    IconButton(
                        onClick = onCloseClick,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(44.dp)
                            .background(color = Color.White, shape = CircleShape)
                            .padding(14.dp),
                    ) { Icon(Icons.Outlined.Close, null, tint = Color.Black) }
                }
                // The final sheet sits inside the loaded branch, so it cannot appear while the
                // spinner is showing. Its dismiss lambda sets the flag to false, and onConfirm
                // passes through unchanged.
                if (showFinalSheet.value) {
                    AdFinalBottomSheet(
                        onConfirm,
                    ) { showFinalSheet.value = false }
                }
            } else
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
