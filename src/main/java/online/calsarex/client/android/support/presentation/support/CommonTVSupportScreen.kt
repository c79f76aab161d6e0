/*
 * TV version of the support screen. The support code, or the debug text when there is no code, is
 * shown as plain text with no copy button. A bottom button sends OpenQRCode. While
 * state.isSupportDialogVisible is true, a dialog lists the contacts, and closing it sends
 * BackAction. Whether the dialog shows depends only on that state flag.
 */
package online.calsarex.client.android.support.presentation.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.support.presentation.support.CommonSupportScreenState
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R
import androidx.compose.material3.Card
import androidx.compose.ui.window.Dialog
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.supportDialogContent
import online.calsarex.client.android.uikit.view.AccentButton

/**
 * On TV the code is only read, not copied: a bold title, a dimmed message, then the code.
 */
@Composable
private fun CodeMainBlock(code: String) {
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
        // At 54sp in the full width and centred, a long code wraps onto several centred lines.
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

/**
 * This call matches this file's private two-parameter SupportScreenContent, not the public one in
 * the phone screen file, which also needs onBack.
 */
@Composable
fun CommonTVSupportScreen(state: CommonSupportScreenState, onAction: (SupportAction) -> Unit) {
    SupportScreenContent(
        state = state,
        onAction = onAction,
    )
}

/**
 * Unlike the phone block, which can only copy the debug text, this block shows the text on screen.
 */
@Composable
private fun DebugInfoBlock(debugData: String) {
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
        // No fillMaxWidth and no centring here, so the debug text starts at the left edge and
        // wraps at the column width.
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
private fun SupportMainBlock(state: CommonSupportScreenState) {
    val code = state.code
    val debugData = state.debugData
    // The code takes precedence over debug data. With neither set, the scaffold body stays empty.
    if (code != null) {
        CodeMainBlock(code)
    } else if (debugData != null) {
        DebugInfoBlock(debugData)
    }
}

/**
 * The dialog is composed before the Scaffold but opens in its own window, so it still shows on top
 * of the screen.
 */
@Composable
private fun SupportScreenContent(
    state: CommonSupportScreenState,
    onAction: (SupportAction) -> Unit,
) {
    if (state.isSupportDialogVisible) {
        // Both a dismiss request from the dialog and its close button send BackAction.
        Dialog(onDismissRequest = { onAction(SupportAction.BackAction) }) {
            // The Chatwoot address is chatwoot and chatwootPayload joined by "?". For example, "c"
            // and "p" give "c?p". The device id is used as the Telegram start parameter.
            Card(
                content = supportDialogContent(
                    chatwootContact = state.chatwoot,
                    chatwootUrl = "${state.chatwoot}?${state.chatwootPayload}",
                    email = state.supportEmail,
                    emailUrl = state.supportEmailUri,
                    telegramBot = state.bot,
                    telegramStartParam = state.deviceId,
                    onClose = { onAction(SupportAction.BackAction) },
                ),
            )
        }
    }
    // The top bar is left empty, so this screen has no header or back button.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {},
        bottomBar = {
            // The contacts' QR codes (the dialog above), for a phone to scan.
            AccentButton(
                text = productString(R.string.support_tv_dialog_title),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                onClick = { onAction(SupportAction.OpenQRCode) },
            )
        },
    ) {
        SupportMainBlock(state)
    }
}
