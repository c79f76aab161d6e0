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

@Composable
fun CodeMainBlock(code: String) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp)) {
        Text(
            text = productString(R.string.request_support_code_flow_code_tv_title),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
            ),
            modifier = Modifier.padding(bottom = 8.dp),
        )
        Text(
            text = productString(R.string.request_support_code_flow_code_tv_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            ),
        )
        Text(
            textAlign = TextAlign.Center,
            text = code,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 20.dp,
                ),
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 54.sp,
            ),
        )
    }
}

@Composable
fun CommonTVSupportScreen(state: CommonSupportScreenState, onAction: (Nothing?) -> Unit) {
    SupportScreenContent(
        state = state,
        onAction = onAction,
    )
}

@Composable
fun DebugInfoBlock(debugData: String) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp)) {
        Text(
            text = productString(R.string.request_support_debug_info_flow_code_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
            ),
            modifier = Modifier.padding(bottom = 8.dp),
        )
        Text(
            text = productString(R.string.request_support_debug_info_flow_button_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
            ),
        )
        Text(
            text = debugData,
            modifier = Modifier
                .padding(
                    vertical = 20.dp,
                ),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}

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

@Composable
fun SupportMainBlock(state: CommonSupportScreenState) {
    val code = state.code
    val debugData = state.debugData
    // The code takes precedence over debug data. With neither set, the scaffold body stays empty.
    if (code != null) {
        CodeMainBlock(code)
    } else if (debugData != null) {
        DebugInfoBlock(debugData)
    }
}

@Composable
fun SupportScreenContent(
    state: CommonSupportScreenState,
    onAction: (Nothing?) -> Unit,
) {
    if (state.isSupportDialogVisible) {
        SupportDialog(
            bot = state.bot,
            deviceId = state.deviceId,
            supportEmail = state.supportEmail,
            supportEmailUri = state.supportEmailUri,
            chatwootUrl = state.chatwoot,
            chatwootUrlWithPayload = "${state.chatwoot}?${state.chatwootPayload}",
            onDismiss = remember(onAction) { { onAction(null) } },
        )
    }
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {},
        bottomBar = {
        },
    ) {
        SupportMainBlock(state)
    }
}

fun calculateLeftDays(expiresAt: Instant?, dstAt: Instant): Int {
    // A null expiry counts as one second past expiry, so the result is -1.
    val remainSecond = if (expiresAt != null) Duration.between(dstAt, expiresAt).seconds else -1L
    // Division truncates toward zero and 1 is added, so any part of a day counts as a whole day:
    // 3600 s left gives 0 + 1 = 1, and exactly 86400 s gives 2.
    val remainDay = (remainSecond / 86400).toInt() + 1
    return when {
        // Truncation would also turn up to one day past expiry into 1, and one to two days past
        // into 0. This branch maps those to -1, so an expired or missing expiry never shows days
        // left. Further past, the value passes through unchanged: three days past gives -3 + 1 =
        // -2.
        remainSecond < 0 && remainDay > -1 -> -1
        else -> remainDay
    }
}

/**
 * Uuid is experimental in the Kotlin standard library, so it needs the opt-in. Each call returns a
 * new random id in hyphenated text form.
 */
@OptIn(ExperimentalUuidApi::class)
fun generateId(): String = Uuid.random().toString()
