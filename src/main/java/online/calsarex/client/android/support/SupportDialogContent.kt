/*
 * Returns a composable lambda with a ColumnScope receiver, so the dialog that invokes it supplies
 * the scope. The lambda stacks a title, three QR blocks that share the height, and a row of two
 * buttons. The chat and e-mail targets arrive from the caller as ready URLs, while the Telegram
 * link is assembled here from the bot name and start parameter.
 */
package online.calsarex.client.android.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.SecondButton
import st.uboo.android.client.R
import vpn.uikit.view.SupportQrBlock

// Content of the TV support dialog: three QR blocks (chat, e-mail, Telegram) and the close buttons.
fun supportDialogContent(
    chatwootContact: String,
    chatwootUrl: String,
    email: String,
    emailUrl: String,
    telegramBot: String,
    telegramStartParam: String,
    onClose: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column {
        Text(
            text = stringResource(R.string.support_tv_dialog_title),
            modifier = Modifier.padding(start = 64.dp, bottom = 14.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 20.sp,
                fontWeight = FontWeight(500),
            ),
        )
        SupportQrBlock(
            stringResource(R.string.support_tv_dialog_chatwoot_qr_label, chatwootContact),
            chatwootUrl,
            Modifier.weight(1f).padding(start = 64.dp),
        )
        SupportQrBlock(
            stringResource(R.string.support_tv_dialog_email_qr_label, email),
            emailUrl,
            Modifier.weight(1f).padding(start = 64.dp),
        )
        SupportQrBlock(
            stringResource(R.string.support_tv_dialog_telegram_qr_label, telegramBot),
            "https://t.me/" + telegramBot + "?start=" + telegramStartParam,
            Modifier.weight(1f).padding(start = 64.dp),
        )
        Row(modifier = Modifier.padding(start = 14.dp, end = 14.dp, bottom = 14.dp)) {
            // Both buttons invoke onClose, so back and done act the same. Weight 1f on each
            // button, with the 8dp spacer between them, splits the row evenly.
            SecondButton(
                text = stringResource(R.string.support_tv_dialog_back_button_label),
                modifier = Modifier.weight(1f),
                radius = LocalBrandUiTheme.current.metrics.secondButtonRadius,
                onClick = onClose,
            )
            Spacer(Modifier.width(8.dp))
            AccentButton(
                text = stringResource(R.string.support_tv_dialog_done_button_label),
                modifier = Modifier.weight(1f),
                radius = LocalBrandUiTheme.current.metrics.accentButtonRadius,
                onClick = onClose,
            )
        }
    }
}
