// App code in a library-named file: its own JVM name keeps it from replacing koin-core's KoinPlatformTools_jvmKt.
@file:JvmName("KoinPlatformToolsAppKt")

package org.koin.mp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.Duration
import java.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import online.calsarex.client.android.support.presentation.support.CommonSupportScreenState
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R
import vpn.uikit.view.LoadingDots
import vpn.uikit.view.SupportDialog

/**
 * Shows a centered loading animation for Compose screens, turns an optional expiry instant into a
 * whole-day count relative to a reference instant, and makes random string ids from kotlin.uuid.
 * The three functions share no state and need no call order.
 */
@Composable
fun LoadingPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        LoadingDots()
    }
}

fun calculateLeftDays(expiresAt: Instant?, dstAt: Instant): Int {
    // A null expiry counts as one second past the reference, so it ends as -1.
    val remainSecond = if (expiresAt != null) Duration.between(dstAt, expiresAt).seconds else -1L
    // Integer division truncates toward zero, so 90000 s gives 1 + 1 = 2 and anything from 0 to
    // 86399 s gives 1.
    val remainDay = (remainSecond / 86400).toInt() + 1
    return when {
        // Past-due values whose count still lands at 0 or above become -1: -3600 s gives 1, then
        // -1; -259200 s gives -2 and passes through.
        remainSecond < 0 && remainDay > -1 -> -1
        else -> remainDay
    }
}

/**
 * The opt-in is required because kotlin.uuid is marked experimental.
 */
@OptIn(ExperimentalUuidApi::class)
fun generateId(): String = Uuid.random().toString()
