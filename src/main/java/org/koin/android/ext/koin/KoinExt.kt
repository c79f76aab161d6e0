/*
 * Registers an Android Context with a Koin application so that later definitions can resolve it by
 * the Context type. The extension builds a one-off module with a single definition for the passed
 * context and loads it straight into the application's Koin instance, logging the step first when
 * INFO logging is enabled.
 */
package org.koin.android.ext.koin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.QuickLoginAction
import online.calsarex.client.android.login.QuickLoginState
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.QrCodeImage
import st.uboo.android.client.R
import vpn.uikit.view.LoadingDots

/**
 * Call this before anything resolves a Context; a lookup made before the module is loaded finds no
 * definition.
 */
fun KoinApplication.androidContext(context: Context) {
    // The message is emitted only when the logger's configured level admits INFO output, so
    // quieter levels skip it.
    if (koin.logger.isAt(Level.INFO)) koin.logger.info("[init] declare Android Context")
    // With allowOverride set to true, an already registered Context definition is replaced instead
    // of causing a conflict. If this is called twice, the later context wins.
    koin.loadModules(listOf(module {
        // The lambda returns the captured object, so every resolution yields that same instance,
        // registered under its declared Context type.
        single { context }
    }), allowOverride = true)
}
