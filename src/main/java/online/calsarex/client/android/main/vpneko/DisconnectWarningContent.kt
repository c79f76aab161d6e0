/*
 * A bottom-sheet version of the disconnect warning. It uses the same title, message and confirm
 * strings as the two-button dialog body, but puts a close icon in the header and has a single
 * full-width confirm button. The close icon calls onClose and the button calls onConfirm. The
 * button's corner radius comes from the brand theme metrics, and no state is held.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * The ColumnScope receiver restricts where this can be called. The body itself does not use it.
 */
@Composable internal fun ColumnScope.DisconnectWarningContent(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
) {
    run {
        // The top padding is zero, presumably so the sheet's own top area provides that spacing.
        // The bottom has 24dp, and 20dp separates the header, the message and the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f lets a long title wrap within the remaining width instead of pushing
                // the close button out of the row. A line height of 31.2sp is 1.2 times the 26sp
                // font size.
                Text(
                    text = productString(R.string.support_disconnect_warning_title),
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight(500),
                        lineHeight = 31.2.sp,
                        fontSize = 26.sp,
                    ),
                    modifier = Modifier.weight(1f),
                )
                // The 44dp size fixes the close button's touch target, independent of the icon's
                // size.
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(44.dp)
                ) {
                    // The icon is tinted onSurface, which differs from the onBackground colour
                    // used for the text.
                    Icon(Icons.Outlined.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
                }
            }
            // A line height of 18.2sp is 1.3 times the 14sp font size.
            Text(
                text = productString(R.string.support_disconnect_warning_message),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight(400),
                    lineHeight = 18.2.sp,
                    fontSize = 14.sp,
                ),
            )
            AccentButton(
                productString(R.string.support_disconnect_warning_confirm),
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = LocalBrandUiTheme.current.metrics.accentButtonRadius,
            )
        }
    }
}
