/*
 * Chooses the app's root content from SingleActivityState and offers app updates. Nothing is
 * composed in the scaffold until startup is ready; then a required update replaces the navigation
 * graph with a full-screen prompt, an available update shows the graph with a dialog above it, and
 * any other state shows only the graph. The update UI reports back only through
 * SingleActivityAction: OpenUpdateLink with the update's download URL, and DismissStartUpdate.
 */
package online.calsarex.client.android

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.navigation.VpnnNavGraph
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.update.domain.UpdateData
import st.uboo.android.client.R

/**
 * The NavHostController comes from the caller and is passed unchanged to VpnnNavGraph in both
 * branches that show the graph.
 */
@Composable
fun StartScreen(state: SingleActivityState, controller: NavHostController, onAction: (SingleActivityAction) -> Unit) {
    Scaffold(Modifier.fillMaxSize()) { paddingValues ->
        val navController = controller
                    val isStartupReady = state.isStartupReady
                    val startDestination = state.startDestination
                    // Until startup reports ready, the scaffold body stays empty, so
                    // startDestination and data are not turned into content before then.
                    if (isStartupReady) {
                        val data = state.data
                        // Required is checked first and leaves the navigation graph out of
                        // composition, so the app's screens stay unreachable while the update is
                        // required.
                        if (data is UpdateData.Required) {
                            val message = data.message
                            // Keyed on data as well as onAction because the lambda captures
                            // data.downloadUrl; keyed on onAction alone it would keep sending an
                            // older URL after the update data changed.
                            val update = remember(onAction, data) {
                                { onAction(SingleActivityAction.OpenUpdateLink(data.downloadUrl)) }
                            }
                            UpdateRequiredScreen(
                                Modifier.fillMaxSize().padding(paddingValues),
                                message,
                                update
                            )
                        } else if (data is UpdateData.Available) {
                            // The graph is composed first and stays under the dialog, so the user
                            // can dismiss the offer and carry on.
                            VpnnNavGraph(
                                navController,
                                startDestination,
                                Modifier.padding(paddingValues),
                            )
                            val message = data.message
                            val dismiss = remember(onAction) {
                                // Dismiss depends only on onAction, so it is keyed on onAction
                                // alone. It sends DismissStartUpdate.
                                { onAction(SingleActivityAction.DismissStartUpdate) }
                            }
                            // Same keys as in the required branch, for the same captured URL.
                            val update = remember(onAction, data) {
                                { onAction(SingleActivityAction.OpenUpdateLink(data.downloadUrl)) }
                            }
                            UpdateAvailableDialog(
                                message,
                                dismiss,
                                update,
                            )
                        } else {
                            // Any data that is neither Required nor Available shows the graph with
                            // no update UI.
                            VpnnNavGraph(
                                navController,
                                startDestination,
                                Modifier.padding(paddingValues),
                            )
                        }
                    }
    }
}
@Composable
fun UpdateAvailableDialog(message: String, onDismiss: () -> Unit, onUpdate: () -> Unit) {
    // The dialog's dismiss request from back or an outside tap calls the same onDismiss as the
    // later button, so both send DismissStartUpdate.
    Dialog(onDismiss) {
                    val background = MaterialTheme.colorScheme.background
                    val shape = RoundedCornerShape(16.dp)
                    // background comes before padding, so the 16 dp rounded card is drawn behind
                    // the content and the 24 dp horizontal and 32 dp vertical padding sits inside
                    // it.
                    val modifier = Modifier.background(background, shape).fillMaxWidth().padding(24.dp, 32.dp)
                    Column(modifier, Arrangement.Top, Alignment.Start) {
                    val headlineSmall = MaterialTheme.typography.headlineSmall
                    val onBackground = MaterialTheme.colorScheme.onBackground
                    // The 24 dp bottom padding is the gap between the message and the update
                    // button.
                    val textModifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)
                    Text(
                        message,
                        textModifier,
                        onBackground,
                        textAlign = TextAlign.Center,
                        style = headlineSmall,
                    )

                    AccentButton(
                        text = productString(R.string.app_update_button_label),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onUpdate,
                    )

                    // The 12 dp top padding separates the later button from the update button
                    // above it.
                    ThirdButton(
                        text = productString(R.string.app_update_later_button_label),
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                        onClick = onDismiss,
                    )
                    }
    }
}
/**
 * Parameters run modifier, message, onUpdateClick.
 */
@Composable
fun UpdateRequiredScreen(modifier: Modifier, message: String, onUpdateClick: () -> Unit) {
        // Square and undefined orientations count as portrait.
        val isLandscape: Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The caller's modifier, carrying the scaffold padding, comes first; fillMaxSize is then
        // added so the surface fills the space that remains.
        Surface(modifier.then(Modifier.fillMaxSize()), color = MaterialTheme.colorScheme.background) {
                    // This local modifier shadows the parameter and only lays out the column
                    // inside the surface, keeping text and button clear of the status and
                    // navigation bars plus a 24 dp margin.
                    val modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(24.dp)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    // Arrangement.Center centres the message and button vertically; the screen
                    // offers no dismiss action, only onUpdateClick.
                    Column(modifier, Arrangement.Center, horizontalAlignment) {
                    val headlineSmall = MaterialTheme.typography.headlineSmall
                    val onBackground = MaterialTheme.colorScheme.onBackground
                    Text(
                        message,
                        Modifier.fillMaxWidth().padding(bottom = 24.dp),
                        onBackground,
                        textAlign = TextAlign.Center,
                        style = headlineSmall,
                    )
                    // In landscape the button uses fillMaxWidth(0.5f), half the width; otherwise
                    // it uses the full width.
                    AccentButton(
                        text = productString(R.string.app_update_button_label),
                        modifier = Modifier.fillMaxWidth(if (isLandscape) 0.5f else 1.0f),
                        onClick = onUpdateClick,
                    )
                    }
        }
}
