/*
 * A dialog body that shows a title and a message, then a row with a secondary "back" button that
 * calls onBack and an accent confirm button that calls onConfirm. Both buttons read their corner
 * radius from the brand theme metrics through LocalBrandUiTheme, so the result depends on the
 * theme provided higher in the composition. No state is kept here.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * The ColumnScope receiver only means callers must invoke this from a column-like scope. The body
 * does not use it.
 */
@Composable internal fun ColumnScope.DisconnectWarningButtonsContent(
    onBack: () -> Unit,
    onConfirm: () -> Unit,
) {
    // run just executes the block once and adds no behaviour.
    run {
        // The column gets 20dp padding on all sides and a 16dp gap between the title, the message
        // and the button row.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses bodyMedium, overridden to 20sp at weight 500 in the onBackground
            // colour.
            Text(
                text = productString(R.string.support_disconnect_warning_title),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight(500),
                    fontSize = 20.sp,
                ),
            )
            Text(
                text = productString(R.string.support_disconnect_warning_message),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight(400),
                    fontSize = 14.sp,
                ),
            )
            // Both buttons have weight 1f, so they share the row width equally after the 8dp gap.
            // For example, a 328dp row gives each button (328 - 8) / 2 = 160dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The secondary button reads secondButtonRadius, which is a separate metric from
                // the accent button's radius.
                SecondButton(
                    productString(R.string.support_tv_dialog_back_button_label),
                    onClick = onBack,
                    modifier = Modifier.weight(1f),
                    cornerRadius = LocalBrandUiTheme.current.metrics.secondButtonRadius,
                )
                // The confirm button uses the same confirm string as the sheet version of this
                // warning.
                AccentButton(
                    productString(R.string.support_disconnect_warning_confirm),
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    cornerRadius = LocalBrandUiTheme.current.metrics.accentButtonRadius,
                )
            }
        }
    }
}
