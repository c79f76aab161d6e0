/*
 * A bottom-sheet body that a column-scoped content slot can hold. It draws a header row with a
 * title, a two-colour message and a close icon, and below that a full-width accent button. The
 * object keeps no state. Its only link to the caller is the two callbacks: the close icon calls
 * onClose and the button calls onConfirm. It implements the `@Composable ColumnScope.() -> Unit`
 * function type, so an instance can be passed directly wherever that kind of content lambda is
 * expected.
 */
package online.calsarex.client.android.main.vpneko

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.uikit.view.VPNekoAccentButton
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

private class AdFinalSheetContent(private val onConfirm: () -> Unit, private val onClose: () -> Unit) : @Composable ColumnScope.() -> Unit {
    /**
     * The ColumnScope receiver comes from the function type. The body wraps everything in its own
     * Column, so the layout does not depend on the caller's column settings.
     */
    @Composable override fun ColumnScope.invoke() {
        Column {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(
                        text = productString(R.string.main_ad_final_bottom_sheet_title),
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Text(
                        buildAnnotatedString {
                            // The first part of the message takes the theme's primary colour, so
                            // it follows the active colour scheme.
                            withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                                append(productString(R.string.main_ad_final_bottom_sheet_message_part1))
                            }
                            // A plain space between the two styled spans keeps the parts from
                            // running together, because buildAnnotatedString joins appended text
                            // without a separator.
                            append(" ")
                            // The second part uses a fixed colour literal rather than a theme
                            // colour, so it does not change with the colour scheme.
                            withStyle(SpanStyle(color = Color(0xff8f8f8f))) {
                                append(productString(R.string.main_ad_final_bottom_sheet_message_part2))
                            }
                        },
                        style = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp),
                    )
                }
                // The weighted spacer takes all leftover row width and pushes the close button to
                // the right edge, even when the title column is narrow.
                Spacer(modifier = Modifier.weight(1f))
                IconButton(onClick = onClose) {
                    // A null contentDescription leaves the close icon with no spoken label for
                    // accessibility services.
                    Icon(
                        Icons.Outlined.Close,
                        contentDescription = null,
                    )
                }
            }
            // The 16dp horizontal padding matches the header row, so the button lines up with the
            // title text.
            VPNekoAccentButton(
                productString(R.string.main_ad_final_bottom_sheet_button_label),
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 14.dp),
            )
        }
    }
}
