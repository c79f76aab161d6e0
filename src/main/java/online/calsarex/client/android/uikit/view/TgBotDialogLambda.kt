/*
 * Renders the body of a Telegram prompt inside a caller's Column. It shows a centred title naming
 * the username, then a row pairing a QR code for the t.me link with a scan hint, then a full-width
 * close button wired to the supplied callback. The class holds the username, the callback and a
 * classId that picks between two sets of strings. invoke must run during composition and be given
 * the enclosing ColumnScope, because that scope supplies the weight that lets the QR row take the
 * leftover height.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme

import online.calsarex.client.android.core.productString

import st.uboo.android.client.R

/**
 * Column content of the Telegram dialogs: [classId] 0 shows the bot dialog,
 * any other value shows the channel dialog.
 */
class TgBotDialogLambda(
    private val username: String,
    private val onClick: () -> Unit,
    private val classId: Int,
) {
    /**
     * The ColumnScope arrives as a plain parameter rather than as a receiver, so the weight
     * modifier below is reached through with(columnScope).
     */
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // Both branches build the same layout and differ only in their string resources and the
        // close button colour, so a layout change has to be made in both.
        when (classId) {
            0 -> {
                // The username is passed as a format argument to the title resource through
                // productString.
                Text(
                    text = productString(R.string.tg_bot_dialog_title, username),
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        )
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // Weight 1f gives this row all the height left after the title and the button, so
                // the QR code grows or shrinks with the dialog.
                Row(
                    modifier = with(columnScope) { Modifier.weight(1f) },
                ) {
                    QrCodeImage(
                        "https://t.me/" + username,
                        Modifier.padding(
                            all = 16.dp,
                        ),
                    )
                    // Only end padding is set because the QR image's own 16dp padding already
                    // separates it from the hint, and the text is centred vertically against the
                    // code.
                    Text(
                        text = productString(R.string.tg_bot_dialog_scan_qr),
                        modifier = Modifier
                            .padding(
                                end = 16.dp,
                            )
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                val metrics = LocalBrandUiTheme.current.metrics
                // Brands with square buttons get the onBackground colour for the close button, and
                // all others get primary.
                val buttonBg = if (metrics.isSquareButtons) {
                    MaterialTheme.colorScheme.onBackground
                } else {
                    MaterialTheme.colorScheme.primary
                }
                AccentButton(
                    productString(R.string.tg_bot_dialog_close),
                    buttonBg,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        ),
                    onClick = onClick,
                )
            }
            else -> {
                Text(
                    text = productString(R.string.tg_channel_dialog_title, username),
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        )
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Row(
                    modifier = with(columnScope) { Modifier.weight(1f) },
                ) {
                    QrCodeImage(
                        "https://t.me/" + username,
                        Modifier.padding(
                            all = 16.dp,
                        ),
                    )
                    Text(
                        text = productString(R.string.tg_channel_dialog_scan_qr),
                        modifier = Modifier
                            .padding(
                                end = 16.dp,
                            )
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                // No colour is passed here, so AccentButton's own default applies and the
                // square-button colour rule of the bot branch is not used.
                AccentButton(
                    productString(R.string.tg_channel_dialog_close),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        ),
                    onClick = onClick,
                )
            }
        }
    }
}
