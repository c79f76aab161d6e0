/*
 * Draws the change-server dialog from ChangeServerScreenState and turns each button press into a
 * ChangeServerAction for ChangeServerVM. The VM sets isLoading while the backend call runs and
 * isError when it fails, so the body moves from buttons to loading dots to the error content,
 * while a success closes the dialog through Back instead of changing state.
 */
package awg.uikit.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import awg.feature.changeserver.presentation.ChangeServerAction
import awg.feature.changeserver.presentation.ChangeServerScreenState
import awg.feature.changeserver.presentation.ErrorChangeServerContent

import online.calsarex.client.android.core.productString
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.TertiaryButton

import st.uboo.android.client.R

import vpn.uikit.view.LoadingDots

/**
 * The change-server dialog body (branch 7 of StyledButtonComposeLambda3 as plain Compose): the
 * error content after a failed attempt, else the title, the message and the change and skip
 * buttons.
 */
@Composable
fun ChangeServerContent(screenState: ChangeServerScreenState, onAction: (ChangeServerAction) -> Unit) {
    // isError is checked first; the VM sets it together with isLoading false.
    if (screenState.isError) {
        // Both callbacks are remembered against onAction, so the error content keeps the same
        // lambda instances until onAction changes; its first one sends Support, its second Close.
        val onRetry = remember(onAction) { { onAction(ChangeServerAction.Support) } }
        ErrorChangeServerContent(onRetry, remember(onAction) { { onAction(ChangeServerAction.Close) } })
    } else {
        Column {
            val titleStyle = MaterialTheme.typography.titleMedium.copy(
                color = MaterialTheme.colorScheme.onBackground, fontSize = 26.sp, lineHeight = 31.2.sp)
            Text(productString(R.string.change_server_top_label), Modifier.padding(horizontal = 16.dp), style = titleStyle)
            val messageStyle = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f))
            Text(productString(R.string.change_server_message), Modifier.padding(16.dp, 18.dp, 16.dp, 20.dp), style = messageStyle)
            // While the request runs, the buttons are replaced by a 112 dp box of dots, so no
            // second ChangeServer can be sent until the VM reports a result.
            if (screenState.isLoading) {
                Box(Modifier.fillMaxWidth().height(112.dp).align(Alignment.CenterHorizontally), contentAlignment = Alignment.Center) {
                    LoadingDots()
                }
            } else {
                AccentButton(productString(R.string.change_server_button_label),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                    onClick = remember(onAction) { { onAction(ChangeServerAction.ChangeServer) } })
                // Skipping sends Close, which the VM answers with Back, just like the close
                // callback of the error content.
                TertiaryButton(productString(R.string.change_server_skip_button_label),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                    onClick = remember(onAction) { { onAction(ChangeServerAction.Close) } })
            }
        }
    }
}
