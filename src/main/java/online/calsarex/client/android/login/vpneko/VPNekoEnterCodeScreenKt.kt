/*
 * Renders the two sign-in screens: one asks for an email and, when the state allows it, an invite
 * code, and the other asks for the code sent to that email. Each screen has an outer composable
 * that requests focus for its first text field once and passes each new event to the hosting
 * SingleActivity. A content composable then draws the header, fields and bottom buttons from an
 * immutable state object. All user input leaves as EnterCodeAction or EnterEmailAction values
 * through the passed eventHandler, and nothing here holds mutable state, so fields show new text
 * only after the caller supplies an updated state. Screen orientation decides whether the bottom
 * buttons share one Row or stack in the Column.
 */
package online.calsarex.client.android.login.vpneko

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.uikit.vpnnTypography
import online.calsarex.client.android.uikit.view.VPNekoAccentButton
import online.calsarex.client.android.uikit.view.VPNekoLogoHeader
import online.calsarex.client.android.uikit.view.VPNekoSecondButton
import online.calsarex.client.android.uikit.view.VPNekoThirdButton
import st.uboo.android.client.R

/**
 * Entry point for the code screen: wires focus and one-off events, then delegates all drawing to
 * VPNekoEnterCodeScreenContent.
 */
@Composable
fun VPNekoEnterCodeScreen(
    state: VPNekoEnterCodeState,
    event: Event,
    eventHandler: (EnterCodeAction) -> Unit,
) {
    // The screen must be hosted in a SingleActivity; any other activity, or none, makes this cast
    // throw.
    val activity = LocalActivity.current as SingleActivity
    // remember keeps the same FocusRequester across recompositions, so the requester attached to
    // the code field is the one asked for focus.
    val requester = remember { FocusRequester() }

    // Keyed on Unit, so focus is requested only when the screen first enters composition, not on
    // every recomposition; effects run after the composition is applied, so the field's
    // focusRequester modifier is already attached.
    LaunchedEffect(Unit) { requester.requestFocus() }
    // Restarts whenever event changes by equality, so each distinct event reaches activity.handle
    // once; an event equal to the previous one is not delivered again.
    LaunchedEffect(event) { activity.handle(event) }
    // The content takes no activity or event, so its output depends only on its parameters.
    VPNekoEnterCodeScreenContent(state, eventHandler, requester)
}

@Composable
fun VPNekoEnterCodeScreenContent(
    state: VPNekoEnterCodeState,
    eventHandler: (EnterCodeAction) -> Unit,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    // Re-read on each configuration change, so rotating the device re-lays out the screen with the
    // other button arrangement.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // In landscape every child without its own alignment is centred; in portrait they hug the
    // start edge.
    val algn = if (isLandscape) Alignment.CenterHorizontally else Alignment.Start

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = algn,
    ) {
        // The header menu opens support rather than any login step.
        VPNekoLogoHeader(
            versionLabel = state.appVersionLabel,
            onMenuClick = { eventHandler(EnterCodeAction.OpenSupportFeature) },
        )
        // EnterCode emits several children directly into this Column, so they stack vertically.
        EnterCode(
            state = state,
            requester = requester,
            eventHandler = eventHandler,
        )
        // Always centred, whatever algn is, because its own align overrides the Column's
        // horizontalAlignment.
        ChangeEmailButton(
            onClick = { eventHandler(EnterCodeAction.ChangeEmail) },
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )
        // Takes all leftover height in the full-size Column, pushing BottomButtons to the bottom
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // This modifier is applied only to the progress indicator inside BottomButtons.
        BottomButtons(
            isLandscape = isLandscape,
            state = state,
            eventHandler = eventHandler,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * Emits the title, message, target email and code field as separate children, relying on the
 * caller's Column for layout.
 */
@Composable
fun EnterCode(
    state: VPNekoEnterCodeState,
    requester: FocusRequester,
    eventHandler: (EnterCodeAction) -> Unit,
) {
    Text(
        text = stringResource(id = R.string.enter_code_title),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        style = vpnnTypography.titleMedium,
    )
    Text(
        text = stringResource(id = R.string.enter_code_message),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp),
        style = vpnnTypography.bodyMedium,
    )
    // Shows the address the code was sent to, taken from state rather than a resource.
    Text(
        text = state.email,
        modifier = Modifier
            .padding(horizontal = 16.dp),
        style = vpnnTypography.bodyMedium.copy(
            color = Color(0xffb3656d),
        ),
    )
    // Padding comes before widthIn and fillMaxWidth, so the 16dp margin stays outside the 800dp
    // width cap; the field is disabled while loading and is the focus target for the screen's
    // requester.
    VPNekoCodeField(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .widthIn(max = 800.dp)
            .fillMaxWidth()
            .padding(top = 24.dp)
            .focusRequester(requester),
        value = state.code,
        enabled = !state.loading,
        error = state.codeError != null,
        errorString = when (state.codeError) {
            VPNekoEnterCodeState.CodeErrorType.LENGTH ->
                stringResource(id = R.string.enter_code_length_error_message)

            VPNekoEnterCodeState.CodeErrorType.VALIDATION ->
                stringResource(id = R.string.enter_code_validation_error_message)

            // With no error the message is an empty string, but error is false then, so nothing is
            // shown.
            null -> ""
        },
        onValueChange = { eventHandler(EnterCodeAction.EditCode(it)) },
        onAction = { eventHandler(EnterCodeAction.FinishAuth(state.email, state.code)) },
    )
}

/**
 * The caller's modifier decides placement; the click only forwards to onClick.
 */
@Composable
fun ChangeEmailButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            val change = stringResource(id = R.string.enter_email_change_button_label)
            Text(
                text = change,
                color = Color(0xff7fb6ff),
            )
        },
    )
}

/**
 * Shows either a progress indicator or Continue, plus either the resend countdown or a resend
 * button; the caller's modifier reaches only the progress indicator.
 */
@Composable
fun BottomButtons(
    isLandscape: Boolean,
    state: VPNekoEnterCodeState,
    eventHandler: (EnterCodeAction) -> Unit,
    modifier: Modifier,
) {
    // Landscape places the two slots side by side, each taking weight(1f), so they split the row
    // width equally.
    if (isLandscape) {
        // Landscape: buttons share one row
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
        ) {
            // with(state) lets loading, code, codeError, email and resendCodeTimer be read as
            // plain names.
            with(state) {
                if (loading) {
                    // The indicator also takes weight(1f), so the row keeps two equal halves while
                    // loading.
                    CircularProgressIndicator(modifier = modifier.height(50.dp).weight(1f))
                } else {
                    val continueLabel = stringResource(id = R.string.enter_code_continue_button_label)
                    // Continue is enabled only for a non-blank code with no error: "   " keeps it
                    // disabled, as does any code while codeError is LENGTH or VALIDATION.
                    VPNekoAccentButton(
                        text = continueLabel,
                        modifier = Modifier.weight(1f),
                        enabled = code.isNotBlank() && codeError == null,
                        onClick = { eventHandler(EnterCodeAction.FinishAuth(email, code)) },
                    )
                }

                // A positive timer shows the countdown; at zero or below, the resend button
                // appears.
                if (resendCodeTimer > 0) {
                    // The timer is split into whole sixties and the remainder as two format
                    // arguments: 125 gives 2 and 5.
                    Text(
                        text = stringResource(
                            R.string.enter_code_resend_code_timer,
                            resendCodeTimer / 60,
                            resendCodeTimer % 60
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).weight(1f),
                        style = vpnnTypography.bodyMedium.copy(
                            color = Color(0xff2a2a2a),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                        )
                    )
                } else {
                    // Retry carries only the email, not the code typed so far.
                    VPNekoSecondButton(
                        text = stringResource(id = R.string.enter_code_resend_code_button),
                        modifier = Modifier.weight(1f),
                        onClick = { eventHandler(EnterCodeAction.Retry(email)) },
                    )
                }
            }
        }
    } else {
        // Portrait repeats the landscape logic, but the slots stack and use width caps instead of
        // weights.
        with(state) {
            if (loading) {
                // Without a Row there is no weight here; the indicator is placed by the caller's
                // modifier.
                CircularProgressIndicator(modifier = modifier.height(50.dp))
            } else {
                val continueLabel = stringResource(id = R.string.enter_code_continue_button_label)
                VPNekoAccentButton(
                    text = continueLabel,
                    enabled = code.isNotBlank() && codeError == null,
                    onClick = { eventHandler(EnterCodeAction.FinishAuth(email, code)) },
                    modifier = Modifier
                        .widthIn(max = 800.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                )
            }

            // Same countdown rule and split as landscape; the extra top and bottom padding matches
            // the resend button's spacing.
            if (resendCodeTimer > 0) {
                Text(
                    text = stringResource(
                        R.string.enter_code_resend_code_timer,
                        resendCodeTimer / 60,
                        resendCodeTimer % 60
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .widthIn(max = 800.dp)
                        .fillMaxWidth()
                        .padding(top = 6.dp, bottom = 22.dp),
                    style = vpnnTypography.bodyMedium.copy(
                        color = Color(0xff2a2a2a),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                    )
                )
            } else {
                // Its bottom padding of 22dp matches the countdown text, so switching between the
                // two keeps the layout steady.
                VPNekoSecondButton(
                    text = stringResource(id = R.string.enter_code_resend_code_button),
                    onClick = { eventHandler(EnterCodeAction.Retry(email)) },
                    modifier = Modifier
                        .widthIn(max = 800.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 22.dp),
                )
            }
        }
    }
}

/**
 * Code input field: the caller owns the text, enabled flag and error message, and this only draws
 * them and reports edits and the Done action.
 */
@Composable
fun VPNekoCodeField(
    modifier: Modifier,
    value: String,
    enabled: Boolean,
    error: Boolean,
    errorString: String,
    onValueChange: (String) -> Unit,
    onAction: () -> Unit,
) {
    // May be null when no keyboard controller is available, hence the safe call on hide.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // The field is controlled: it shows value and reports edits through onValueChange, so the text
    // changes only when the caller passes a new value. KeyboardType.Number only picks the keyboard
    // and does not filter input. Done hides the keyboard before calling onAction. The color copy
    // overrides only the listed slots and keeps Material defaults for the rest.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = {
            Text(text = stringResource(id = R.string.enter_code_input_field_placeholder))
        },
        supportingText = {
            if (error) {
                // Drawn only in the error state, as an icon followed by the caller's message.
                Row {
                    // Color.Unspecified draws the drawable in its own colors; the null
                    // contentDescription leaves the icon out of accessibility, since the text
                    // follows it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                    Text(
                        text = errorString,
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color(0xffff2949),
                    )
                }
            }
        },
        isError = error,
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                softwareKeyboardController?.hide()
                onAction()
            },
        ),
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors().copy(
            focusedTextColor = Color.Black,
            unfocusedTextColor = Color.Black,
            errorTextColor = Color.Black,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = Color.Black,
            errorCursorColor = Color.Black,
            focusedIndicatorColor = Color(0xffafa8a8),
            unfocusedIndicatorColor = Color(0xffafa8a8),
        ),
    )
}

/**
 * Entry point for the email screen, built the same way as VPNekoEnterCodeScreen: focus once,
 * forward events, delegate drawing.
 */
@Composable
fun VPNekoEnterEmailScreen(
    state: VPNekoEnterEmailState,
    event: Event,
    eventHandler: (EnterEmailAction) -> Unit,
) {
    // Same hosting requirement as the code screen: anything other than a SingleActivity makes the
    // cast throw.
    val activity = LocalActivity.current as SingleActivity
    val requester = remember { FocusRequester() }

    // Runs once on entry, focusing the email field that EnterEmail attaches the requester to.
    LaunchedEffect(Unit) { requester.requestFocus() }
    // Re-runs only when event changes by equality, handing it to the activity.
    LaunchedEffect(event) { activity.handle(event) }
    VPNekoEnterEmailScreenContent(state, eventHandler, requester)
}

@Composable
fun VPNekoEnterEmailScreenContent(
    state: VPNekoEnterEmailState,
    eventHandler: (EnterEmailAction) -> Unit,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    // Decides the bottom button arrangement and the Column's default alignment, as on the code
    // screen.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val algn = if (isLandscape) Alignment.CenterHorizontally else Alignment.Start

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = algn,
    ) {
        VPNekoLogoHeader(
            versionLabel = state.appVersionLabel,
            onMenuClick = { eventHandler(EnterEmailAction.OpenSupportFeature) },
        )
        // Emits the title, message, email field and optional invite field straight into this
        // Column.
        EnterEmail(
            state = state,
            requester = requester,
            eventHandler = eventHandler,
        )
        // Pushes the bottom buttons to the screen's bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        // The state's values are passed individually; the guest option is offered only when
        // loginFlowType is LoginFlowType.Main.
        EnterEmailScreenBottomButtons(
            isLandscape = isLandscape,
            email = state.email,
            inviteCode = state.inviteCode,
            loading = state.loading,
            buttonEnabled = state.isButtonEnabled,
            guestVisible = state.loginFlowType == LoginFlowType.Main,
            eventHandler = eventHandler,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * Builds both text fields from state; both submit the current email and invite code together.
 */
@Composable
fun EnterEmail(
    state: VPNekoEnterEmailState,
    requester: FocusRequester,
    eventHandler: (EnterEmailAction) -> Unit,
) {
    Text(
        text = stringResource(id = R.string.enter_email_title),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        style = vpnnTypography.titleMedium,
    )
    Text(
        text = stringResource(id = R.string.enter_email_message),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp),
        style = vpnnTypography.bodyMedium,
    )
    // Only the email field gets the focus requester and reflects hasEmailError; it is disabled
    // while loading.
    EnterEmailTextField(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .widthIn(max = 800.dp)
            .fillMaxWidth()
            .padding(top = 24.dp)
            .focusRequester(requester),
        value = state.email,
        placeholder = R.string.enter_email_input_field_placeholder,
        isError = state.hasEmailError,
        enabled = !state.loading,
        onValueChange = { eventHandler(EnterEmailAction.EditEmail(it)) },
        onAction = { eventHandler(EnterEmailAction.SubmitEmail(state.email, state.inviteCode)) },
    )
    // The invite field exists only when the state asks for it; when hidden, SubmitEmail still
    // carries state.inviteCode.
    if (state.isInviteCodeVisible) {
        // isError is fixed to false, so the invite field never shows the email validation message.
        EnterEmailTextField(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(top = 12.dp),
            value = state.inviteCode,
            placeholder = R.string.login_invite_code_placeholder,
            hint = R.string.login_invite_code_optional_hint,
            isError = false,
            enabled = !state.loading,
            onValueChange = { eventHandler(EnterEmailAction.EditInviteCode(it)) },
            onAction = { eventHandler(EnterEmailAction.SubmitEmail(state.email, state.inviteCode)) },
        )
    }
}

/**
 * Shows Send Code or a progress indicator, plus the optional guest button; the caller's modifier
 * reaches only the progress indicator.
 */
@Composable
fun EnterEmailScreenBottomButtons(
    isLandscape: Boolean,
    email: String,
    inviteCode: String,
    loading: Boolean,
    buttonEnabled: Boolean,
    guestVisible: Boolean,
    eventHandler: (EnterEmailAction) -> Unit,
    modifier: Modifier,
) {
    // In landscape both buttons carry weight(1f) and share the row equally.
    if (isLandscape) {
        // Landscape: buttons share one row
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
        ) {
            // While loading, the send button is replaced by the indicator, so submitting again is
            // not possible.
            if (loading) {
                CircularProgressIndicator(modifier = modifier.height(50.dp))
            } else {
                // Enabled is taken directly from the state's isButtonEnabled; no check is made
                // here.
                VPNekoAccentButton(
                    text = stringResource(id = R.string.enter_email_send_code_button_label),
                    enabled = buttonEnabled,
                    onClick = { eventHandler(EnterEmailAction.SubmitEmail(email, inviteCode)) },
                    modifier = Modifier
                        .widthIn(max = 800.dp)
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                )
            }
            // When hidden, the send button alone takes the whole row through its weight.
            if (guestVisible) {
                // The guest button stays enabled while the code is sent.
                VPNekoThirdButton(
                    text = stringResource(id = R.string.enter_email_guest_button_label),
                    onClick = { eventHandler(EnterEmailAction.ContinueAsGuest) },
                    modifier = Modifier
                        .widthIn(max = 800.dp)
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    enabled = true,
                )
            }
        }
    } else {
        // Portrait stacks the same buttons, capped at 800dp and filling the available width.
        if (loading) {
            CircularProgressIndicator(modifier = modifier.height(50.dp))
        } else {
            VPNekoAccentButton(
                text = stringResource(id = R.string.enter_email_send_code_button_label),
                enabled = buttonEnabled,
                onClick = { eventHandler(EnterEmailAction.SubmitEmail(email, inviteCode)) },
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            )
        }
        // Unlike the send button, this one is not swapped for the indicator while loading.
        if (guestVisible) {
            VPNekoThirdButton(
                text = stringResource(id = R.string.enter_email_guest_button_label),
                onClick = { eventHandler(EnterEmailAction.ContinueAsGuest) },
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                enabled = true,
            )
        }
    }
}

/**
 * Shared text field for the email and the invite code: the placeholder is a string resource id,
 * and the optional hint resource appears as trailing text.
 */
@Composable
fun EnterEmailTextField(
    modifier: Modifier,
    value: String,
    placeholder: Int,
    hint: Int? = null,
    isError: Boolean,
    enabled: Boolean,
    singleLine: Boolean = true,
    onValueChange: (String) -> Unit,
    onAction: () -> Unit,
) {
    // Nullable, so hide is a safe call and is skipped when no controller exists.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // The hint is shown only while the field is empty
    val visibleHint = if (hint != null && value.isEmpty()) hint else null
    // Controlled like VPNekoCodeField, but uses the email keyboard, and in the error state the
    // text and cursor take the error color.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = {
            Text(text = stringResource(id = placeholder))
        },
        trailingIcon = visibleHint?.let { hintRes ->
            {
                // trailingIcon is null whenever visibleHint is null, so no trailing slot is drawn:
                // with a hint set, value "" shows it, and typing "a" removes it.
                Text(text = stringResource(id = hintRes))
            }
        },
        supportingText = {
            if (isError) {
                // Shown only when isError is true; the message is always the email validation
                // string, whichever field uses this.
                Row {
                    // Keeps the drawable's own colors and is skipped by accessibility, since the
                    // text that follows carries the meaning.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_warning),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                    // Starts 8dp after the icon.
                    Text(
                        text = stringResource(id = R.string.enter_email_validation_error_message),
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color(0xffff2949),
                    )
                }
            }
        },
        isError = isError,
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                softwareKeyboardController?.hide()
                onAction()
            },
        ),
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors().copy(
            focusedTextColor = Color.Black,
            unfocusedTextColor = Color.Black,
            errorTextColor = Color(0xffff2949),
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = Color.Black,
            errorCursorColor = Color(0xffff2949),
            focusedIndicatorColor = Color(0xffafa8a8),
            unfocusedIndicatorColor = Color(0xffafa8a8),
        ),
    )
}
