/*
 * Builds the email and code screens of this login flow from state objects and passes every user
 * input upward as an action through onAction. Each screen wrapper requests focus for its input
 * field once and hands every new event to the hosting activity. The content composables hold no
 * state of their own. The email screen shows an optional invite-code field, a send button and, in
 * the main flow, a guest button. The code screen shows the code field, a wrong-code message and a
 * resend button whose label splits resendCodeTimer into minutes and seconds, so 125 shows as 2 and
 * 5.
 */
package online.calsarex.client.android.login.peremen

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.common.CommonEnterCodeState
import online.calsarex.client.android.login.common.CommonEnterEmailState
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnCodeField
import online.calsarex.client.android.uikit.view.VpnnTextField

import st.uboo.android.client.R

/**
 * The Peremen email step: focus on the email field once, the activity handles each new event.
 */
@Composable
fun PeremenEnterEmailScreen(state: CommonEnterEmailState, event: Event, onAction: (EnterEmailAction) -> Unit) {
    // The cast throws if this screen is hosted by any activity other than SingleActivity.
    val activity = LocalActivity.current as SingleActivity
    val focusRequester = remember { FocusRequester() }
    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // Keyed on the event, so the activity handles it again only when an event that is not equal to
    // the previous one arrives.
    LaunchedEffect(event) { activity.handle(event) }
    EnterEmailScreenContent(state, onAction, focusRequester)
}

@Composable
fun EnterEmailScreenContent(state: CommonEnterEmailState, onAction: (EnterEmailAction) -> Unit, focusRequester: FocusRequester, modifier: Modifier = Modifier) {
    // One radius value is read from the brand theme and shared by both text fields.
    val radius = LocalBrandUiTheme.current.metrics.widgetRadius
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Header(onBack = { onAction(EnterEmailAction.NavBack) })
        Text(productString(R.string.enter_email_screen_title), screenModifier.padding(top = 16.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.screenTitleText)
        Text(productString(R.string.enter_email_screen_message), screenModifier.padding(top = 8.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.screenContentText)
        // Disabled while loading, so the email cannot change while a send is in flight. The error
        // text is empty unless hasEmailError is set.
        VpnnTextField(
            modifier = screenModifier.padding(top = 24.dp).focusRequester(focusRequester),
            value = state.email,
            label = productString(R.string.enter_email_placeholder),
            enabled = !state.loading,
            error = if (state.hasEmailError) productString(R.string.enter_email_validation_error_message) else "",
            radius = radius,
            onValueChange = { onAction(EnterEmailAction.EditEmail(it)) },
            onDone = SubmitEmailClick(onAction, state, 0),
        )
        // The invite field is composed only when the state asks for it. Its Done key submits the
        // same SubmitEmail as the email field.
        if (state.isInviteCodeVisible) {
            VpnnTextField(
                modifier = screenModifier.padding(top = 12.dp),
                value = state.inviteCode,
                label = productString(R.string.login_invite_code_placeholder),
                hint = productString(R.string.login_invite_code_optional_hint),
                enabled = !state.loading,
                error = "",
                radius = radius,
                onValueChange = { onAction(EnterEmailAction.EditInviteCode(it)) },
                onDone = SubmitEmailClick(onAction, state, 1),
            )
        }
        // The weighted spacer takes the leftover height, which pushes the buttons to the bottom of
        // the column.
        Spacer(Modifier.weight(1f))
        // The guest button appears only in the main flow. Whether send is enabled comes from the
        // state, not from the field contents.
        EnterEmailScreenBottomButtons(state.isButtonEnabled, state, state.loginFlowType == LoginFlowType.Main, onAction, Modifier)
    }
}

/**
 * Send (a spinner while loading) and, in the main flow, the guest button.
 */
@Composable
fun EnterEmailScreenBottomButtons(enabled: Boolean, state: CommonEnterEmailState, showGuest: Boolean, onAction: (EnterEmailAction) -> Unit, modifier: Modifier) {
    // While loading, the spinner takes the send button's place, so send cannot be pressed twice.
    if (state.loading) {
        CircularProgressIndicator(modifier = modifier.height(50.dp))
    } else {
        AccentButton(text = productString(R.string.enter_email_send_code_button_label), modifier = buttonModifier, enabled = enabled, onClick = SubmitEmailClick(onAction, state, 0))
    }
    if (showGuest) {
        ThirdButton(text = productString(R.string.enter_email_guest_button_label), modifier = buttonModifier, onClick = { onAction(EnterEmailAction.ContinueAsGuest) })
    }
}

/**
 * The Peremen code step: focus on the code field once, the activity handles each new event.
 */
@Composable
fun PeremenEnterCodeScreen(state: CommonEnterCodeState, event: Event, onAction: (EnterCodeAction) -> Unit) {
    val activity = LocalActivity.current as SingleActivity
    val focusRequester = remember { FocusRequester() }
    // Runs once per entry into composition, so the keyboard opens on the code field.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    LaunchedEffect(event) { activity.handle(event) }
    EnterCodeScreenContent(state, onAction, focusRequester)
}

@Composable
fun EnterCodeScreenContent(state: CommonEnterCodeState, onAction: (EnterCodeAction) -> Unit, focusRequester: FocusRequester, modifier: Modifier = Modifier) {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The header's back arrow sends ChangeEmail, which the view model turns into a back
        // navigation to the email step.
        Header(onBack = { onAction(EnterCodeAction.ChangeEmail) })
        Text(productString(R.string.enter_code_screen_title), screenModifier.padding(top = 16.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.screenTitleText)
        // The message is formatted with the email the view model received, so the user sees where
        // the code went.
        Text(productString(R.string.enter_code_screen_message, state.email), screenModifier.padding(top = 8.dp), MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center, style = MaterialTheme.typography.screenContentText)
        // The Done key sends FinishAuth with the email and code from this composition's state.
        VpnnCodeField(
            modifier = screenModifier.padding(top = 24.dp).focusRequester(focusRequester),
            value = state.code,
            placeholder = productString(R.string.enter_code_input_field_placeholder),
            enabled = !state.loading,
            radius = LocalBrandUiTheme.current.metrics.widgetRadius,
            onValueChange = { onAction(EnterCodeAction.EditCode(it)) },
            onDone = { onAction(EnterCodeAction.FinishAuth(state.email, state.code)) },
        )
        // Only WRONG_CODE shows this text. A null codeError, which each edit restores, shows
        // nothing.
        if (state.codeError == CommonEnterCodeState.CodeErrorType.WRONG_CODE) {
            Text(productString(R.string.error_invalid_code), screenModifier.padding(top = 8.dp), MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        }
        Spacer(Modifier.weight(1f))
        // The spinner replaces Continue while loading, which blocks a second check until
        // stopLoading runs.
        if (state.loading) {
            CircularProgressIndicator(modifier = Modifier.height(50.dp))
        } else {
            // Continue stays disabled until the code has at least one non-blank character.
            AccentButton(text = productString(R.string.enter_code_continue_button_label), modifier = buttonModifier, enabled = state.code.isNotBlank(), onClick = { onAction(EnterCodeAction.FinishAuth(state.email, state.code)) })
        }
        // Resend waits for the countdown to reach zero.
        ThirdButton(
            text = if (state.resendCodeTimer > 0) productString(R.string.enter_code_resend_code_timer, state.resendCodeTimer / 60, state.resendCodeTimer % 60) else productString(R.string.enter_code_resend_code_button),
            modifier = buttonModifier,
            enabled = state.resendCodeTimer <= 0,
            onClick = { onAction(EnterCodeAction.Retry(state.email)) },
        )
    }
}

/**
 * widthIn before fillMaxWidth caps the width at 800dp, and the padding then sits inside that
 * width. In a 1000dp parent the text gets 768dp.
 */
private val screenModifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(horizontal = 16.dp)

/**
 * Same width rules as the content, with an extra 12dp below each button so stacked buttons do not
 * touch.
 */
private val buttonModifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
