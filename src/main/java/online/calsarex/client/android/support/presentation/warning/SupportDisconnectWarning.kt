/*
 * Shows the support disconnect warning in a container chosen by device type. TV devices get a
 * dialog holding a themed card, and all others get a modal bottom sheet. Both containers take the
 * same two callbacks and hand their body to content composables from the vpneko package, which
 * hold the text and buttons. This code decides only the container, its colors and how dismissal
 * reaches onDismiss.
 */
package online.calsarex.client.android.support.presentation.warning

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import online.calsarex.client.android.main.vpneko.DisconnectWarningButtonsContent
import online.calsarex.client.android.main.vpneko.DisconnectWarningContent

// Plain form of SupportDisconnectWarningBottomSheetKt.java.

@Composable
fun SupportDisconnectWarning(isTv: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // TV devices get a dialog instead of a bottom sheet
    if (isTv) {
        SupportDisconnectWarningTvDialog(onDismiss, onConfirm)
    } else {
        SupportDisconnectWarningBottomSheet(onDismiss, onConfirm)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportDisconnectWarningBottomSheet(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // Swiping the sheet down or tapping the scrim calls onDismissRequest, which is onDismiss. The
    // content here gets onConfirm first and onDismiss second, the reverse of the TV card's call,
    // so check each callee's parameter order when editing.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(),
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        content = { DisconnectWarningContent(onConfirm, onDismiss) },
    )
}

@Composable
fun SupportDisconnectWarningTvDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Dialog(onDismiss, DialogProperties(true, true, false)) {
        // The card is padded 20 dp with 8 dp corners; containers use background, contents
        // onBackground.
        val colors = MaterialTheme.colorScheme
        Card(
            Modifier.padding(20.dp), RoundedCornerShape(8.dp),
            CardColors(colors.background, colors.onBackground, colors.background, colors.onBackground),
            content = { DisconnectWarningButtonsContent(onDismiss, onConfirm) },
        )
    }
}
