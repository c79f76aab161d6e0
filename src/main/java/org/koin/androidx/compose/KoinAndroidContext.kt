/*
 * Wraps a block of Compose UI in Koin's KoinContext, so that composables placed inside it can look
 * up their dependencies from the Koin context that KoinContext supplies through composition.
 */
package org.koin.androidx.compose

import android.app.Activity
import android.webkit.WebView
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.MagicCodeAction
import online.calsarex.client.android.login.MagicCodeNavToMainLambda
import online.calsarex.client.android.login.MagicCodeState
import online.calsarex.client.android.login.SotkaCodeScreenActionLambda
import online.calsarex.client.android.login.SotkaCodeScreenEventHandler
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandImages
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.VpnnMagicCodeField
import org.koin.compose.KoinContext
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * Adds no state, parameters or Android-specific setup of its own. Callers pass their whole UI tree
 * as content, and it is handed on unchanged, so wrapping a screen here behaves the same as calling
 * KoinContext directly.
 */
@Composable
fun KoinAndroidContext(
    content: @Composable () -> Unit,
) {
    // The named argument forwards the same lambda, so content is composed only inside KoinContext.
    // Any composable that injects through Koin must therefore sit within this call, because this
    // function supplies the Koin context nowhere else.
    KoinContext(content = content)
}

