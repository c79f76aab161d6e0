/*
 * Renders the quick-login screen from a QuickLoginState and reports each user choice to onAction
 * as a QuickLoginAction. It shows an instruction that includes the login URL, a QR code of that
 * URL, the current code, a countdown line and a row of buttons. The screen keeps no logic beyond
 * formatting: whoever owns the state must supply each new code, URL and counter value. Each new
 * Event is passed to the hosting SingleActivity. Focus starts on the check-status button, so key
 * input lands there first.
 */
package online.calsarex.client.android.login

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.QrCodeImage
import st.uboo.android.client.R
import vpn.uikit.view.LoadingDots

@Composable
fun QuickLoginScreen(
    state: QuickLoginState,
    event: Event,
    onAction: (QuickLoginAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val code = state.code
    val quickLoginUrl = state.quickLoginUrl
    val counter =  state.counter
    // The cast throws if any activity other than SingleActivity hosts this screen; events are
    // handled through that activity.
    val activity = LocalActivity.current as SingleActivity
    // открыть ссылку как веб-страницу на этом же устройстве

    val focusRequester = remember { FocusRequester() }
    val instructionWebLink = productString(R.string.quick_login_scan_or_open_instruction)
    val instructionBottomLabel = productString(R.string.quick_login_enter_code_instruction)

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition. The requester is attached to the check-status button below, so that button
    // takes focus first.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Keyed on the event, so the effect runs again only when a new Event instance arrives.
    LaunchedEffect(event) {
        activity.handle(event)
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {


        // Back is only reported as an action; this screen does not navigate by itself.
        Header(
            onBack = { onAction(QuickLoginAction.Back) }
        )
        Text(
            text = productString(R.string.quick_login_title),
            modifier = Modifier
                .padding(top = 8.dp),
            style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.W600)
        )

        // Built from three runs: the scan-or-open instruction, then the URL in a larger bold span
        // ending in a line break, then the enter-code instruction. The break puts the last label
        // on its own line.
        val instructionText = buildAnnotatedString {
            append(instructionWebLink)

            withStyle(
                style = SpanStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600
                )
            ) {
                append(quickLoginUrl + "\n")
            }

            append(instructionBottomLabel)
        }

        Text(
            text = instructionText,
            modifier = Modifier
                .padding(top = 8.dp),
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500),
            textAlign = TextAlign.Center,
        )

        QrCodeImage(
            data = "https://" + quickLoginUrl,
            modifier = Modifier
                .padding(top = 8.dp)
                .weight(1f, fill = true)
                .fillMaxHeight()
                .aspectRatio(1f),
        )

        // Shown as-is, so an empty code leaves a blank line here and also disables the
        // check-status button.
        Text(
            text = code,
            modifier = Modifier.padding(top = 12.dp),
            style = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.W800)
        )

        // A positive counter shows the remaining count, exactly zero shows the expired text, and
        // any negative value shows the refreshing text. For example, 5 gives the expires-in string
        // formatted with 5, and -1 gives the refreshing string.
        val counterString = when {
            counter > 0 -> productString(R.string.quick_login_code_expires_in, counter)
            counter == 0 -> productString(R.string.quick_login_code_expired)
            else -> productString(R.string.quick_login_code_refreshing)
        }

        // Gray only above ten: 11 is gray, while 10, 0 and every negative value are red.
        val counterColor = if (counter > 10) Color.Gray else Color.Red

        Text(
            text = counterString,
            modifier = Modifier.padding(top = 8.dp),
            color = counterColor,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400)
        )

        // Кнопка активна только если код получен (не пустой)
        AccentButton(
            text = productString(R.string.quick_login_check_status_button),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            enabled = code.isNotEmpty(),
            onClick = {
                onAction(QuickLoginAction.CheckStatus(state.code))
            }
        )

        val horizontalPadding = 16.dp

        // Holds two equal-width secondary buttons: weight(1f) on each splits the row in half, and
        // the 8dp end padding on the first is the gap between them.
        Row(
            modifier = Modifier
                .widthIn(max = 800.dp)
                .padding(
                    start = horizontalPadding,
                    top = 8.dp,
                    end = horizontalPadding,
                    bottom = 12.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            ThirdButton(
                text = productString(R.string.quick_login_email_button),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f),
                onClick = {
                    onAction(QuickLoginAction.Email)
                }
            )
            ThirdButton(
                text = productString(R.string.quick_login_report_problem_button),
                modifier = Modifier
                    .weight(1f),
                onClick = {
                    onAction(QuickLoginAction.ReportProblem)
                }
            )
        }
    }
}
