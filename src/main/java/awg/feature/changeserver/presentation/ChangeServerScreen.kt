/*
 * Renders the change-server dialog from ChangeServerScreenState and reports every button press to
 * onAction as a ChangeServerAction, leaving all state changes to the caller. isError wins over
 * isLoading, so an error state shows ErrorChangeServerContent whatever isLoading holds. Otherwise
 * the shared ChangeServerTexts header sits above either LoadingDots or the change and skip
 * buttons. All content is anchored to the bottom centre of a full-screen box painted in the theme
 * background.
 */
package awg.feature.changeserver.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import online.calsarex.client.android.core.productString
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.TertiaryButton

import st.uboo.android.client.R

import vpn.uikit.view.LoadingDots

/**
 * The change-server screen: the offer with its two buttons, dots while the backend answers, or the
 * error content. The plain form of awg/uikit/view/StyledButtonComposeLambda3.kt branch 7.
 */
@Composable
fun ChangeServerScreen(screenState: ChangeServerScreenState, onAction: (ChangeServerAction) -> Unit) {
    // The box fills the screen with the theme background colour and pins its single child to the
    // bottom centre.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.BottomCenter) {
        // Checked before isLoading, so a state with both flags true shows the error content, not
        // the dots.
        if (screenState.isError) {
            // Each callback forwards one fixed action, so the error content needs no access to the
            // state.
            ErrorChangeServerContent({ onAction(ChangeServerAction.Support) }, { onAction(ChangeServerAction.Close) })
        } else {
            // Start alignment keeps the texts left-aligned, while the buttons fill the width
            // themselves.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The same header helper as the error content, with the normal title and message
                // strings.
                ChangeServerTexts(R.string.change_server_top_label, R.string.change_server_message)
                // While loading, both buttons are replaced by a full-width box 112 dp high holding
                // LoadingDots.
                if (screenState.isLoading) {
                    // align(CenterHorizontally) overrides the column's Start alignment for this
                    // box only.
                    Box(
                        Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().height(112.dp),
                        contentAlignment = Alignment.Center,
                    ) { LoadingDots() }
                } else {
                    // ChangeServerVM answers this action with isLoading = true, which replaces
                    // both buttons with the dots until the request ends.
                    AccentButton(
                        productString(R.string.change_server_button_label),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                    ) { onAction(ChangeServerAction.ChangeServer) }
                    // Skip sends Close, the same action as the error content's skip button, so
                    // both leave the dialog.
                    TertiaryButton(
                        productString(R.string.change_server_skip_button_label),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                    ) { onAction(ChangeServerAction.Close) }
                }
            }
        }
    }
}

/** The failed change: the error texts, a way to support and a way out. */
@Composable
fun ErrorChangeServerContent(onSupport: () -> Unit, onClose: () -> Unit) {
    // Mirrors the normal layout: the header, then two full-width buttons with the same 16 dp and 6
    // dp padding.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ChangeServerTexts(R.string.change_server_title_error, R.string.change_server_description_error)
        // The accent button here leads to support instead of retrying the change.
        AccentButton(
            productString(R.string.profile_help_write_to_support_button_label),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            onClick = onSupport,
        )
        // Reuses the normal screen's skip label.
        TertiaryButton(
            productString(R.string.change_server_skip_button_label),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            onClick = onClose,
        )
    }
}

/**
 * Title and message shared by both layouts; the resource ids are resolved through productString,
 * and the 20 dp bottom padding separates the message from the buttons.
 */
@Composable
private fun ChangeServerTexts(titleRes: Int, messageRes: Int) {
    // The title is 26 sp with a 31.2 sp line height, that is 1.2 times the size, in the theme's
    // onBackground colour.
    Text(
        productString(titleRes),
        Modifier.padding(horizontal = 16.dp),
        style = MaterialTheme.typography.titleMedium.copy(
            color = MaterialTheme.colorScheme.onBackground, fontSize = 26.sp, lineHeight = 31.2.sp,
        ),
    )
    // The message uses onBackground at 70 percent alpha.
    Text(
        productString(messageRes),
        Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 20.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
        ),
    )
}
