/*
 * Holds a full-screen loading placeholder composable and two helpers that let callers holding a
 * Java Class resolve an instance from the globally started Koin container. The get helper resolves
 * immediately on the root scope. The inject helper runs that same lookup only when its Lazy is
 * first read, so Koin must be started by that read rather than by the inject call.
 */
package org.koin.java

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleStartEffect
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.CommonMainState
import online.calsarex.client.android.main.presentation.screen.WhitelistWarningSheet
import online.calsarex.client.android.support.presentation.support.CommonSupportScreenState
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.smallText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Account
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.SegmentedControl
import online.calsarex.client.android.uikit.view.TertiaryButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnConnectButton
import vpn.uikit.view.LoadingDots
import st.uboo.android.client.R

/**
 * Fills all available space, inset 16 dp horizontally and 18 dp vertically, and centres
 * LoadingDots in the remaining area.
 */
@Composable
fun LoadingPlaceholder():Unit{
    
    
    androidx.compose.foundation.layout.Box(
        modifier = Modifier.fillMaxSize().padding(16.dp, 18.dp),
        contentAlignment = androidx.compose.ui.Alignment.Center
    ) { LoadingDots() }
}

/**
 * The opt-in is required because reading scopeRegistry uses an API that Koin marks as internal.
 */
@OptIn(KoinInternalApi::class)
fun get(clazz: Class<*>): Any? {
    // Koin keys its definitions by KClass, so the Java class is converted before the lookup.
    val kotlinClass = clazz.kotlin
    // Fails with an IllegalStateException carrying this message when no global Koin context
    // exists, instead of failing later inside the lookup.
    val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    // With a null qualifier and null parameters, only the unqualified definition registered for
    // this exact type in the root scope is resolved.
    return koin.scopeRegistry.rootScope.get<Any?>(kotlinClass, null, null)
}

/**
 * SYNCHRONIZED makes concurrent first reads wait on one lock, so get runs once and every later
 * read returns the cached result.
 */
fun inject(clazz: Class<*>): Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(clazz) }
