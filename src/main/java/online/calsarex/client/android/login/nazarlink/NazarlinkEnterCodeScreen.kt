/*
 * Renders the two steps of email-code sign-in: an email step with an optional invite code, and a
 * code step with continue and resend controls. Each screen composable requests focus once for its
 * first field and forwards each new Event to the hosting SingleActivity. It then hands layout to a
 * content composable that picks a landscape or portrait arrangement from the current
 * configuration. Everything shown comes from EnterEmailState or EnterCodeState, and no composable
 * remembers anything but a FocusRequester. All input leaves as an action object through one
 * callback per screen, EnterEmailAction or EnterCodeAction, so the caller must feed edits back
 * into the state for them to appear.
 */
package online.calsarex.client.android.login.nazarlink

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.EnterCodeState
import online.calsarex.client.android.login.EnterCodeState.CodeErrorType
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.EnterEmailState
import online.calsarex.client.android.uikit.vpnnTypography
import online.calsarex.client.android.uikit.view.NazarlinkAccentButton
import online.calsarex.client.android.uikit.view.NazarlinkLogoHeader
import online.calsarex.client.android.uikit.view.NazarlinkSecondButton
import st.uboo.android.client.R

/**
 * Stateless code input. Each keystroke goes out through onCodeChanged, and the shown text changes
 * only when the caller passes a new code. KeyboardType.Number only picks the soft keyboard layout
 * and filters nothing, so pasted text can still contain other characters. The Done key hides the
 * keyboard before calling onDoneClick, and errorText is shown exactly as given when isError is
 * true.
 */
@Composable
fun NazarlinkCodeField(
    modifier: Modifier,
    code: String,
    enabled: Boolean,
    isError: Boolean,
    errorText: String,
    onCodeChanged: (String) -> Unit,
    onDoneClick: () -> Unit,
) {
    // The controller can be null when no software keyboard controller is available, which is why
    // hide is called with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        // The colour set is the theme default with only the text, container, cursor and indicator
        // slots replaced, so label and other colours still follow the theme.
        OutlinedTextField(
            value = code,
            onValueChange = { onCodeChanged(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            isError = isError,
            label = { Text(stringResource(R.string.enter_code_field_hint)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                onDoneClick()
            }),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors().copy(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                errorTextColor = Color(0xFFFF2949),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = Color.White,
                errorCursorColor = Color(0xFFFF2949),
                focusedIndicatorColor = Color(0xFFAFA8A8),
                unfocusedIndicatorColor = Color(0xFFAFA8A8),
                errorIndicatorColor = Color(0xFFFF2949),
            )
        )
        // The warning row exists only while isError is true, so a valid field takes no extra
        // height below it.
        if (isError) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription leaves the icon out of accessibility services, and
                // Color.Unspecified keeps the drawable's own colours instead of tinting it.
                Icon(
                    painterResource(R.drawable.ic_warning),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Text(
                    errorText, modifier = Modifier.padding(start = 8.dp),
                    color = Color(0xFFFF2949)
                )
            }
        }
    }
}

/**
 * The cast fails at runtime if there is no current activity or it is not a SingleActivity, so this
 * screen must be hosted by SingleActivity.
 */
@Composable
fun NazarlinkEnterCodeScreen(state: EnterCodeState, event: Event, onDisplayEvent: (EnterCodeAction) -> Unit) {
    val activity = LocalActivity.current as SingleActivity
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once each time the screen enters composition, not on every state
    // change. It runs after composition, so EnterCode has already attached the requester to the
    // code field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Keyed on the event, the effect restarts only when an unequal Event arrives and cancels the
    // previous run. Passing an equal event again does not call handle a second time.
    LaunchedEffect(event) { activity.handle(event) }
    // Despite its name, onCodeChanged carries every EnterCodeAction, including navigation and
    // resend, not just edits.
    NazarlinkEnterCodeScreenContent(
        state,
        onCodeChanged = onDisplayEvent,
        focusRequester
    )
}

@Composable
fun NazarlinkEnterCodeScreenContent(
    state: EnterCodeState,
    onCodeChanged: (EnterCodeAction) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // The orientation is read from LocalConfiguration, so a rotation recomposes the screen with
    // the other arrangement.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Landscape centres all children and portrait aligns them to the start. The change-email
    // button and bottom buttons override this with their own align modifier.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        horizontalAlignment = when {
            isLandscape -> Alignment.CenterHorizontally
            else -> Alignment.Start
        },
    ) {
        // Every action on this screen goes through the one action callback. The back icon and
        // change-email both send NavBack, continue sends the current code and resend the email.
        NazarlinkLogoHeader()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back icon has no visible label and a null content description.
            IconButton(onClick = { onCodeChanged(EnterCodeAction.NavBack) }) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    tint = Color.White,
                    contentDescription = null,
                )
            }
        }

        // EnterCode has no container of its own, so its title, message and field become direct
        // children of this Column.
        EnterCode(state, focusRequester, onCodeChanged)

        ChangeEmailButton({ onCodeChanged(EnterCodeAction.NavBack) }, Modifier.align(Alignment.CenterHorizontally))

        // A weighted spacer takes all leftover height and pushes the bottom buttons to the foot of
        // the screen.
        Spacer(Modifier.weight(1f))

        // The align modifier passed here reaches only the progress indicator inside BottomButtons,
        // because the buttons build their own modifiers.
        BottomButtons(
            isLandscape,
            state,
            onCodeChanged,
            Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Same structure as the code screen: one-time focus request, event handling keyed on the event,
 * and a single action callback for every action.
 */
@Composable
fun NazarlinkEnterEmailScreen(state: EnterEmailState, event: Event, onDisplayEvent: (EnterEmailAction) -> Unit) {
    // Like the code screen, this cast requires a SingleActivity host.
    val activity = LocalActivity.current as SingleActivity
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    LaunchedEffect(event) { activity.handle(event) }
    // Every EnterEmailAction, including edits, back and submit, goes through the one
    // onStateChanged callback.
    NazarlinkEnterEmailScreenContent(
        state = state,
        onStateChanged = onDisplayEvent,
        focusRequester = focusRequester,
    )
}

/**
 * Lays out the email step the same way as the code step. Its background is transparent instead of
 * black, so whatever is drawn behind the screen shows through.
 */
@Composable
fun NazarlinkEnterEmailScreenContent(
    state: EnterEmailState,
    onStateChanged: (EnterEmailAction) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        horizontalAlignment = when {
            isLandscape -> Alignment.CenterHorizontally
            else -> Alignment.Start
        },
    ) {
        // As on the code screen, the back icon sends NavBack through the same callback that also
        // carries the typed email.
        NazarlinkLogoHeader()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { onStateChanged(EnterEmailAction.NavBack) }) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    tint = Color.White,
                    contentDescription = null,
                )
            }
        }

        // EnterEmail emits its texts and fields straight into this Column.
        EnterEmail(state, focusRequester, onStateChanged)

        Spacer(Modifier.weight(1f))

        // The state fields are passed one by one, so the bottom buttons see the email and invite
        // code from this composition. Since every edit recomposes, a click sends the latest
        // values.
        EnterEmailScreenBottomButtons(
            isLandscape,
            state.email,
            state.inviteCode,
            state.loading, state.isButtonEnabled,
            onStateChanged,
            Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Shows the email title, the message, the email field and, when enabled, the invite code field.
 * Done on either field sends NavToCode with both the current email and invite code. The email
 * field is marked as an error whenever validationErrorRes is non-null, but the resource itself is
 * not read here.
 */
@Composable
fun EnterEmail(
    state: EnterEmailState,
    focusRequester: FocusRequester,
    onStateChanged: (EnterEmailAction) -> Unit
) {
    Text(
        text = productString(R.string.enter_email_screen_title),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        style = vpnnTypography.titleMedium.copy(
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight(500),
        ),
    )

    Text(
        text = productString(R.string.enter_email_screen_message),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp),
        style = vpnnTypography.labelMedium.copy(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight(500),
        ),
    )

    // Only the email field gets the focus requester, so the one-time focus request lands on the
    // email and never on the invite code.
    EnterEmailTextField(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .widthIn(max = 800.dp)
            .fillMaxWidth()
            .padding(top = 24.dp)
            .focusRequester(focusRequester),
        email = state.email,
        hintRes = R.string.enter_email_placeholder,
        error = state.validationErrorRes != null,
        enabled = !state.loading,
        onEmailChanged = { onStateChanged(EnterEmailAction.EditEmail(it)) },
        onEnterPressed = { onStateChanged(EnterEmailAction.NavToCode(state.email, state.inviteCode)) }
    )

    // The invite field reuses the email field composable: the email parameter carries the invite
    // code, and error is fixed to false, so it never shows the validation row. Its optional hint
    // appears only while it is empty.
    if (state.isInviteCodeVisible) {
        EnterEmailTextField(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(top = 12.dp),
            email = state.inviteCode,
            hintRes = R.string.login_invite_code_placeholder,
            optionalHintRes = R.string.login_invite_code_optional_hint,
            error = false,
            enabled = !state.loading,
            onEmailChanged = { onStateChanged(EnterEmailAction.EditInviteCode(it)) },
            onEnterPressed = { onStateChanged(EnterEmailAction.NavToCode(state.email, state.inviteCode)) },
        )
    }
}

/**
 * Shared text field for the email step. The value is controlled by the caller through
 * onEmailChanged, and Done hides the keyboard and calls onEnterPressed. An Email keyboard type is
 * used for every caller, including the invite code.
 */
@Composable
fun EnterEmailTextField(
    modifier: Modifier,
    email: String,
    hintRes: Int,
    optionalHintRes: Int? = null,
    error: Boolean,
    enabled: Boolean,
    isMandatory: Boolean = true,
    onEmailChanged: (String) -> Unit,
    onEnterPressed: () -> Unit,
) {
    // The optional hint is only shown while the field is empty
    val optionalHint = if (optionalHintRes != null && email.isEmpty()) {
        optionalHintRes
    } else {
        null
    }
    // As in the code field, the controller may be null and is used with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        // With no optional hint the placeholder slot is null and only the label from hintRes is
        // shown.
        OutlinedTextField(
            value = email,
            onValueChange = { onEmailChanged(it) },
            modifier = Modifier.fillMaxWidth(),
            isError = error,
            placeholder = optionalHint?.let { { Text(stringResource(it)) } },
            label = { Text(stringResource(hintRes)) },
            enabled = enabled,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                onEnterPressed()
            }),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors().copy(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                errorTextColor = Color(0xFFFF2949),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = Color.White,
                errorCursorColor = Color(0xFFFF2949),
                focusedIndicatorColor = Color(0xFFAFA8A8),
                unfocusedIndicatorColor = Color(0xFFAFA8A8),
                errorIndicatorColor = Color(0xFFFF2949),
            )
        )
        // The error row always shows the same validation message, whatever made error true.
        if (error) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_warning),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Text(
                    productString(R.string.enter_email_validation_error_message),
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color(0xFFFF2949)
                )
            }
        }
    }
}

/**
 * Bottom area of the email step. While loading, a progress indicator replaces the send button, so
 * it cannot be pressed again until loading ends. Otherwise the button's enabled flag comes
 * straight from isButtonEnabled, and a click sends NavToCode with the email and invite code passed
 * in.
 */
@Composable
fun EnterEmailScreenBottomButtons(
    isLandscape: Boolean,
    email: String,
    inviteCode: String,
    loading: Boolean,
    isButtonEnabled: Boolean,
    onStateChanged: (EnterEmailAction) -> Unit,
    modifier: Modifier
) {
    if (isLandscape) {
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            if (loading) {
                // The caller's modifier is applied only here, giving the indicator its alignment
                // and a fixed 50dp height.
                CircularProgressIndicator(
                    modifier = modifier
                        .height(50.dp)
                )
            } else {
                val text = productString(R.string.enter_email_send_code_button_label)
                // In landscape the button has 12dp bottom padding inside a row that adds 16dp more
                // below it.
                NazarlinkAccentButton(
                    text = text,
                    modifier = Modifier
                        .widthIn(max = 800.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, bottom = 12.dp, end = 16.dp),
                    enabled = isButtonEnabled,
                    onClick = { onStateChanged(EnterEmailAction.NavToCode(email, inviteCode)) },
                )
            }
        }
    } else {
        // Portrait uses the same loading switch as landscape, but without a row and with a
        // trailing spacer.
        if (loading) {
            CircularProgressIndicator(
                modifier = modifier
                    .height(50.dp)
            )
        } else {
            val text = productString(R.string.enter_email_send_code_button_label)
            NazarlinkAccentButton(
                text = text,
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, bottom = 8.dp, end = 16.dp),
                enabled = isButtonEnabled,
                onClick = { onStateChanged(EnterEmailAction.NavToCode(email, inviteCode)) },
            )
        }
        // Padding applied after height(50.dp) sits inside those 50dp, so the spacer stays 50dp
        // tall rather than 66dp. It appears only in portrait.
        Spacer(
            modifier = Modifier
                .height(50.dp)
                .padding(bottom = 16.dp)
        )
    }
}

/**
 * Shows the code title and a message built with state.email, then the code field, which is
 * disabled while loading. The error text is picked by an exhaustive when over CodeErrorType and
 * null. Adding a new error type therefore stops this from compiling until it gets a message.
 */
@Composable
fun EnterCode(
    state: EnterCodeState,
    focusRequester: FocusRequester,
    onCodeChanged: (EnterCodeAction) -> Unit
) {
    Text(
        text = productString(R.string.enter_code_screen_title),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        style = vpnnTypography.titleMedium.copy(
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight(500)
        ),
    )
    Text(
        text = productString(R.string.enter_code_screen_message, state.email),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp),
        style = vpnnTypography.labelMedium.copy(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight(500),
        ),
    )

    NazarlinkCodeField(
        code = state.code,
        enabled = !state.loading,
        isError = state.codeError != null,
        errorText = when (state.codeError) {
            CodeErrorType.LENGTH_ERROR -> productString(R.string.enter_code_length_error_message)
            // With no error, the empty text is never displayed, because isError is false in the
            // same case.
            null -> ""
        },
        onCodeChanged = { onCodeChanged(EnterCodeAction.EditCode(it)) },
        onDoneClick = { onCodeChanged(EnterCodeAction.NavToMain(state.email, state.code)) },
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .widthIn(max = 800.dp)
            .fillMaxWidth()
            .padding(top = 24.dp)
            .focusRequester(focusRequester)
    )
}

/**
 * Plain text button. The caller decides what a click does, and the code screen sends NavBack so
 * the user can enter a different email.
 */
@Composable
fun ChangeEmailButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    TextButton(
        onClick = onClick, modifier
    ) { Text(text = stringResource(R.string.enter_code_enter_email), color = Color.White) }
}

/**
 * Continue and resend share a row in landscape, each taking half the width through weight, and
 * stack vertically in portrait. Continue sends the current code, resend the email.
 */
@Composable
fun BottomButtons(
    isLandscape: Boolean,
    state: EnterCodeState, onCodeChanged: (EnterCodeAction) -> Unit, modifier: Modifier
) {
    // In landscape both halves sit in one row with weight 1 each, so the spinner or continue
    // button and the timer or resend button each take half the width.
    if (isLandscape) {
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The spinner also takes weight 1, so the resend half keeps its place while loading.
            if (state.loading) {
                CircularProgressIndicator(
                    modifier = modifier
                        .height(50.dp)
                        .weight(1F)
                )
            } else {
                val text = productString(R.string.enter_code_continue_button_label)
                // Continue is enabled only for a non-blank code, so an empty or whitespace-only
                // code keeps it disabled.
                NazarlinkAccentButton(
                    text = text,
                    modifier = Modifier.weight(1F),
                    enabled = state.code.isNotBlank(),
                    onClick = { onCodeChanged(EnterCodeAction.NavToMain(state.email, state.code)) },
                )
            }
            // A positive retryCounter shows a countdown in place of the resend button. Zero or
            // below shows the button. For example, 125 passes 2 and 5 to the timer string.
            if (state.retryCounter > 0) {
                // Remaining time is shown as minutes and seconds
                val text = productString(
                    R.string.enter_code_resend_code_timer,
                    state.retryCounter / 60,
                    state.retryCounter % 60
                )
                // The countdown text takes the other half of the row, with 16dp padding on all
                // sides.
                Text(
                    text = text, modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .weight(1F),
                    style = vpnnTypography.bodyMedium.copy(
                        fontSize = 14.sp,
                        color = Color(0xFF929292),
                        fontWeight = FontWeight.W500
                    )
                )
            } else {
                val text = productString(R.string.enter_code_resend_code_button)
                // No enabled flag is passed here, so the resend button is not disabled by the
                // loading state. A click sends Retry with the current email.
                NazarlinkSecondButton(
                    text = text,
                    modifier = Modifier.weight(1F),
                    onClick = { onCodeChanged(EnterCodeAction.Retry(state.email)) },
                )
            }
        }
    } else {
        // Portrait stacks the buttons vertically. Here the caller's modifier reaches only the
        // spinner, as in landscape.
        if (state.loading) {
            CircularProgressIndicator(
                modifier = modifier
                    .height(50.dp)
            )
        } else {
            val text = productString(R.string.enter_code_continue_button_label)
            // In portrait the continue button spans the width up to 800dp, with 16dp side padding.
            NazarlinkAccentButton(
                text = text,
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                enabled = state.code.isNotBlank(),
                onClick = { onCodeChanged(EnterCodeAction.NavToMain(state.email, state.code)) },
            )
        }
        // Same countdown rule as landscape: a positive retryCounter shows the timer, and zero or
        // below shows the resend button.
        if (state.retryCounter > 0) {
            // Remaining time is shown as minutes and seconds
            val text = productString(
                R.string.enter_code_resend_code_timer,
                state.retryCounter / 60,
                state.retryCounter % 60
            )
            // The two padding calls add up to 22dp above the text, 32dp below it and 16dp on each
            // side, with the width capped at 800dp between them.
            Text(
                text = text, modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(top = 6.dp, bottom = 16.dp),
                style = vpnnTypography.bodyMedium.copy(
                    fontSize = 14.sp,
                    color = Color(0xFF929292),
                    fontWeight = FontWeight.W500
                )
            )
        } else {
            val text = productString(R.string.enter_code_resend_code_button)
            // The resend button is capped at 800dp wide, like the continue button. Its extra top
            // and bottom padding stand in for the spacing the countdown text uses.
            NazarlinkSecondButton(
                text = text,
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                onClick = { onCodeChanged(EnterCodeAction.Retry(state.email)) },
            )
        }
    }
}
