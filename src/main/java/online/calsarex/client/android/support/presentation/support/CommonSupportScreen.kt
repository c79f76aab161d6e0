/*
 * Lays out the support contact screen: a header with a back action, a main block and three contact
 * buttons, all reporting taps as SupportAction values to one callback. The main block shows the
 * support code when the state has one, otherwise the debug text when that is present, otherwise
 * nothing. Each block has a button that copies its text to the clipboard. In portrait the contact
 * buttons are the Scaffold's bottom bar; in landscape they follow the main block inside the
 * scrolling column.
 */
package online.calsarex.client.android.support.presentation.support

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.support.presentation.support.CommonSupportScreenState
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.TertiaryButton
import st.uboo.android.client.R
import online.calsarex.client.android.support.SupportAction

/**
 * Support code block: a dimmed caption, the code in large centred type, a copy button for the
 * code, then a dimmed note.
 */
@Composable
private fun CodeMainBlock(code: String){
    
    Column(
        modifier = Modifier.padding(16.dp, 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = productString(R.string.request_support_code_flow_code_message),
            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground.copy(alpha = .7f))
        )
        // The code is set at 54sp, centred across the full width, with 20dp of padding above and
        // below.
        Text(
            text = code,
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 54.sp)
        )
        // Copies the code itself, not the caption, to the clipboard.
        CopyButton(
            productString(R.string.request_support_code_flow_button_label),
            code,
            Modifier.fillMaxWidth()
        )
        Text(
            modifier = Modifier.padding(0.dp, 20.dp, 0.dp, 0.dp),
            text = productString(R.string.request_support_code_flow_button_message),
            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground.copy(alpha = .7f))
        )
    }
}

/**
 * Supplies the activity's back dispatcher as onBack, so a back request goes through the callbacks
 * registered with that activity.
 */
@Composable
fun CommonSupportScreen(
    state: CommonSupportScreenState,
    onAction: (SupportAction) -> Unit
):Unit{
    
    
    // The cast requires the screen to be hosted in a SingleActivity; any other host, or none,
    // makes it throw.
    val activity = LocalActivity.current as SingleActivity
    
    SupportScreenContent(
        state = state,
        onAction = onAction,
    ) { activity.onBackPressedDispatcher.onBackPressed() }
}

/**
 * Outlined button that puts clipboardText on the clipboard as an AnnotatedString when tapped. Its
 * shape radius and padding come from the brand's accent-button metrics.
 */
@Composable
fun CopyButton(
    label: String,
    clipboardText: String,
    modifier: Modifier
):Unit{
    val clipboardManager = LocalClipboardManager.current
    val buttonShape = RoundedCornerShape(LocalBrandUiTheme.current.metrics.accentButtonRadius)
    
    androidx.compose.material3.OutlinedButton(
        onClick = {
            clipboardManager.setText(AnnotatedString(clipboardText))
        },
        modifier = modifier,
        shape = buttonShape,
        contentPadding = androidx.compose.foundation.layout.PaddingValues(
            horizontal = LocalBrandUiTheme.current.metrics.accentButtonPaddingHorizontal,
            vertical = LocalBrandUiTheme.current.metrics.accentButtonPaddingVertical
        )
    ) {
        androidx.compose.material3.Text(text = label)
    }
}

/**
 * Shown only when the state has no code: a caption, a copy button for the debug text and a note.
 * The debug text itself is never displayed, only copied.
 */
@Composable
private fun DebugInfoBlock(debugInfo: String){
    
    Column(
        modifier = Modifier.padding(16.dp, 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.material3.Text(
            text = productString(R.string.request_support_debug_info_flow_code_message),
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
            )
        )
        // Copies the whole debug text; the 20dp vertical padding spaces the button from the
        // caption and the note.
        CopyButton(
            productString(R.string.request_support_debug_info_flow_button_label),
            debugInfo,
            Modifier.fillMaxWidth().padding(vertical = 20.dp)
        )
        androidx.compose.material3.Text(
            text = productString(R.string.request_support_debug_info_flow_button_message),
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
            )
        )
    }
}

/**
 * Three full-width buttons 8dp apart: chat first, then email, then Telegram. Each button only
 * calls its callback, leaving the action to the caller.
 */
@Composable
fun SupportContactButtons(
    modifier: Modifier,
    onTelegramUrlClicked: () -> Unit,
    onEmailClicked: () -> Unit,
    onChatwootClicked: () -> Unit,
):Unit{
    
    
    androidx.compose.foundation.layout.Column(
        modifier = modifier,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        AccentButton(
            text = productString(R.string.request_support_navigate_to_chatwoot_button_label),
            modifier = Modifier.fillMaxWidth(),
            radius = LocalBrandUiTheme.current.metrics.accentButtonRadius,
            onClick = onChatwootClicked
        )

        SecondButton(
            text = productString(R.string.request_support_navigate_to_email_button_label),
            modifier = Modifier.fillMaxWidth(),
            radius = LocalBrandUiTheme.current.metrics.secondButtonRadius,
            onClick = onEmailClicked
        )

        TertiaryButton(
            text = productString(R.string.request_support_navigate_to_telegram_button_label),
            modifier = Modifier.fillMaxWidth(),
            radius = LocalBrandUiTheme.current.metrics.tertiaryButtonRadius,
            onClick = onTelegramUrlClicked
        )
    }
}

/**
 * Chooses the main block. The code wins over debug data when both are set; with neither, nothing
 * is drawn above the buttons.
 */
@Composable
private fun SupportMainBlock(state: CommonSupportScreenState){
    
    // Read into locals so the null checks below smart-cast them to String.
    val code = state.code
    val debugData = state.debugData
    if (code != null){
        CodeMainBlock(code)
    }
    else if (debugData != null) {
        DebugInfoBlock(debugData)
    }
    
}

/**
 * Portrait and landscape share one Scaffold; only the position of the contact buttons depends on
 * orientation.
 */
@Composable
fun SupportScreenContent(
    state: CommonSupportScreenState,
    onAction: (SupportAction) -> Unit,
    onBack: () -> Unit,
):Unit{
    
    
    // Only landscape counts as wide; any other orientation value gets the portrait layout.
    val isWideLayout = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    androidx.compose.material3.Scaffold(
        topBar = {
            Header(
                includeTg = false,
                back = { onAction(SupportAction.BackAction) },
            )
        },
        bottomBar = {
            // In portrait the contact buttons sit at the bottom
            if (!isWideLayout) {
                // Each lambda wraps one SupportAction; the email action carries
                // state.supportEmailUri from the current state.
                SupportContactButtons(
                    Modifier.fillMaxWidth(),
                    { onAction(SupportAction.OpenTelegram) },
                    { onAction(SupportAction.OpenEmailClient(state.supportEmailUri)) },
                    { onAction(SupportAction.OpenChatwoot) },
                )
            }
        },
        containerColor = androidx.compose.material3.MaterialTheme.colorScheme.background,
        content = { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState())) {
                // The column scrolls, so a tall code block, plus the buttons in landscape, stays
                // reachable.
                SupportMainBlock(state)
                if (isWideLayout) {
                    // In landscape the buttons scroll with the content instead of being pinned in
                    // the bottom bar, which stays empty and leaves the full height to the column.
                    SupportContactButtons(
                        Modifier.fillMaxWidth(),
                        { onAction(SupportAction.OpenTelegram) },
                        { onAction(SupportAction.OpenEmailClient(state.supportEmailUri)) },
                        { onAction(SupportAction.OpenChatwoot) },
                    )
                }
            }
        }
    )
}
