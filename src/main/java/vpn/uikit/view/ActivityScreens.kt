/*
 * Holds three input screens and a dialog: an email screen with an optional invite code, two code
 * screens, and a dialog that links a bot handle in its message. Each draws only what its state
 * object holds and turns taps and typing into action objects passed to a callback, so the caller
 * owns every state change. Side effects run in LaunchedEffect blocks: the input field gets focus
 * on first composition, an error effect reruns when the error resource id changes, and each new
 * event is handed to a handler bound to the hosting activity. The dialog instead collects a Flow
 * of events while the lifecycle is at least STARTED.
 */
package vpn.uikit.view

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.EnterCodeState
import online.calsarex.client.android.login.enterCodeErrorEffect
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.enterEmailErrorEffect
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedState
import online.calsarex.client.android.login.EnterEmailState
import online.calsarex.client.android.login.MagicCodeAction
import online.calsarex.client.android.login.SotkaCodeScreenEventHandler
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedAction
import online.calsarex.client.android.login.MagicCodeState
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnCodeField
import st.uboo.android.client.R
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
import online.calsarex.client.android.uikit.view.QrCodeImage
import online.calsarex.client.android.uikit.view.VpnnTextField
import online.calsarex.client.android.core.productString
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.IntSize
import online.calsarex.client.android.uikit.view.VpnnMagicCodeField

/**
 * Renders the code entry step for state.email: title, a message with the email, the code field,
 * and then, at the bottom, either a spinner or the continue button, a retry button with a
 * countdown, and a support button. The continue button and the keyboard Done key both send
 * NavToMain with the email and code of the state being drawn.
 */
@Composable
fun EnterCodeScreen(
    state: EnterCodeState,
    event: Event,
    onEvent: (EnterCodeAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isLoading = state.loading
    // retryCounter is read as a count of seconds; it drives both the retry label and whether retry
    // is enabled.
    val retrySecondsLeft = state.retryCounter

    // The cast throws at runtime if the composable has no hosting activity or the host is not a
    // SingleActivity, so this screen must be shown from SingleActivity; handle() below needs that
    // type.
    val activity = LocalActivity.current as SingleActivity

    // remember keeps one FocusRequester for the life of the screen; a new one per recomposition
    // would no longer be the one attached to the code field.
    val codeFieldFocusRequester = remember { FocusRequester() }
    // Focus is requested from an effect, not during composition, because requestFocus needs the
    // field's focusRequester modifier to be attached, which holds only once composition has been
    // applied.
    LaunchedEffect(Unit) { // triggered on each screen open
        codeFieldFocusRequester.requestFocus()
    }
    // Keyed on the error resource id, so the effect restarts only when the id changes; the same
    // error twice in a row does not run it again, and enterCodeErrorEffect receives the state from
    // the composition that changed it.
    LaunchedEffect(state.errorMessageRes) {
        enterCodeErrorEffect(state, activity, onEvent)
    }
    // LaunchedEffect compares keys with equals, so an event equal to the previous one does not run
    // handle() again; putting Event.None in between, as updateEvent does, makes the next equal
    // event a new key. Event.None itself is also passed to handle().
    LaunchedEffect(event) {
        activity.handle(event)
    }
    // Each child is capped at 800dp wide and centred, so on wide screens the content stays a
    // column in the middle instead of stretching edge to edge.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Closing the header only sends NavBack; the screen does not navigate by itself.
        Header(onClose = { onEvent(EnterCodeAction.NavBack) })
        Text(
            text = productString(R.string.enter_code_screen_title),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).widthIn(max = 800.dp).fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.screenTitleText,
        )

        // The string resource is formatted with state.email, so the message names the address held
        // in state.
        Text(
            text = productString(R.string.enter_code_screen_message, state.email),
            modifier = Modifier.padding(start = 16.dp, top = 17.dp, end = 16.dp).widthIn(max = 800.dp).fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.screenContentText,
        )

        // The field is disabled while loading. Each keystroke goes out as EditCode and the shown
        // value comes back through state.code, so typed text appears only after the caller updates
        // state.
        VpnnCodeField(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).widthIn(max = 800.dp).fillMaxWidth().focusRequester(codeFieldFocusRequester),
            value = state.code,
            placeholder = productString(R.string.enter_code_placeholder),
            enabled = !isLoading,
            radius = LocalBrandUiTheme.current.metrics.widgetRadius,
            onValueChange = { onEvent(EnterCodeAction.EditCode(it)) },
            onDone = { onEvent(EnterCodeAction.NavToMain(state.email, state.code)) },
        )

        // The weighted spacer takes all free height, which pushes everything after it to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // While loading, the spinner takes the continue button's place, so NavToMain cannot be
        // sent from the button; the field is disabled as well.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.height(50.dp),
            )
        } else {
            AccentButton(
                text = productString(R.string.enter_code_continue_button),
                modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                onClick = { onEvent(EnterCodeAction.NavToMain(state.email, state.code)) },
            )
        }

        // Retry is enabled only when the counter is zero or below; while it counts down, the label
        // shows the remaining time and taps do nothing.
        ThirdButton(
            text = if (retrySecondsLeft > 0) {
                // Seconds are split into minutes and remainder for the format string: 125 gives 2
                // and 5, and 59 gives 0 and 59.
                productString(R.string.enter_code_retry_button_timer).format(retrySecondsLeft / 60, retrySecondsLeft % 60)
            } else {
                productString(R.string.enter_code_retry_button)
            },
            modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp),
            enabled = retrySecondsLeft <= 0,
            onClick = { onEvent(EnterCodeAction.Retry(state.email)) },
        )

        // Support stays available even while loading; its 12dp bottom padding closes off the
        // column.
        ThirdButton(
            text = productString(R.string.enter_code_support_button),
            modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            onClick = { onEvent(EnterCodeAction.OpenSupportFeature) },
        )
    }
}

/**
 * Shows an alert with a message in which the @-prefixed bot handle becomes a tappable link that
 * sends OpenKeyBot, unless plainText is true. OK sends Confirm. Unlike the screens in this file,
 * events arrive as a Flow rather than a single value.
 */
@Composable
fun RequestDeletedDialog(
    state: RequestDeletedState,
    plainText: Boolean,
    events: Flow<Event>,
    onEvent: (RequestDeletedAction) -> Unit,
) {
    // Same hard cast as on the code screen: a host that is not a SingleActivity fails here.
    val activity = LocalActivity.current as SingleActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so this starts once; the events flow and lifecycle owner from the first
    // composition are used for as long as the dialog stays composed.
    LaunchedEffect(Unit) {
        // repeatOnLifecycle runs the block each time the lifecycle reaches STARTED and cancels it
        // when it drops below, so events from here are handled only while the activity is started.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { activity.handle(it) }
        }
    }

    // The handle is the bot name with a leading @. It serves both as the format argument and as
    // the text searched for again inside the formatted message.
    val botNameWithAt = "@${state.botName}"
    // If the resource text does not include its argument, the search below finds nothing and the
    // message stays plain.
    val message = LocalResources.current.getString(R.string.request_deleted_dialog_message, botNameWithAt)
    val accentColor = MaterialTheme.colorScheme.primary

    // Rebuilt only when plainText, the message, the handle or the accent colour changes; other
    // recompositions reuse the built string.
    val annotatedMessage = remember(plainText, message, botNameWithAt, accentColor) {
        if (plainText) AnnotatedString(message) else {
            // indexOf returns the first match, or -1 when the handle is absent, so only that first
            // occurrence can become a link.
            val index = message.indexOf(botNameWithAt)
            val len = botNameWithAt.length
            // len > 1 rules out an empty botName, where the handle would be a bare @. Example:
            // botName abc gives @abc, length 4; in "Write to @abc now" the index is 9, so the text
            // splits into "Write to ", the linked @abc, and the rest from 13, which is " now".
            if (len > 1 && index >= 0) {
                buildAnnotatedString {
                    append(message.substring(0, index))
                    // A Clickable link runs the listener on tap instead of opening a URL; the
                    // handle doubles as its tag, and the span is drawn in the primary colour with
                    // an underline.
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = botNameWithAt,
                            styles = TextLinkStyles(style = SpanStyle(color = accentColor, textDecoration = TextDecoration.Underline)),
                            linkInteractionListener = { onEvent(RequestDeletedAction.OpenKeyBot.INSTANCE) },
                        ),
                    ) { append(botNameWithAt) }
                    // index + len points just past the handle, so the text after it is kept as it
                    // was.
                    append(message.substring(index + len))
                }
            } else {
                // With no handle to link, the message is shown plain, the same as with plainText.
                AnnotatedString(message)
            }
        }
    }

    // onDismissRequest does nothing, so outside taps and Back leave the dialog up; it goes away
    // only when the caller stops composing it.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = { onEvent(RequestDeletedAction.Confirm.INSTANCE) }) {
                // Uses the platform's own OK string rather than a productString.
                Text(text = stringResource(android.R.string.ok))
            }
        },
        text = { Text(text = annotatedMessage) },
    )
}

/**
 * Renders the email step: title, message, the email field, an optional invite code field, then
 * either a spinner or the send button, and a support button. Every submit path sends NavToCode
 * with the email and invite code from state, and the caller decides what follows.
 */
@Composable
fun EnterEmailScreen(
    state: EnterEmailState,
    event: Event,
    onEvent: (EnterEmailAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Hard cast as on the other screens; a host that is not a SingleActivity fails here.
    val activity = LocalActivity.current as SingleActivity
    val focus = remember { FocusRequester() }
    // Focuses the email field once, when the screen enters composition and after the
    // focusRequester modifier below is attached.
    LaunchedEffect(Unit) {
        focus.requestFocus()
    }
    // Keyed on the resource id, so the message shows again only when the id changes, and null
    // shows nothing.
    LaunchedEffect(state.errorMessageRes) {
        enterEmailErrorEffect(state, activity, onEvent)
    }
    // Reruns only when a different event arrives.
    LaunchedEffect(event) {
        activity.handle(event)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This Header takes onBack where the code screen passes onClose; either way the screen
        // only sends NavBack.
        Header(onBack = { onEvent(EnterEmailAction.NavBack) })
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            text = productString(R.string.enter_email_screen_title),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.screenTitleText,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 17.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            text = productString(R.string.enter_email_screen_message),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.screenContentText,
            textAlign = TextAlign.Center
        )
        // Each edit goes out as EditEmail and the field shows state.email, so text appears only
        // after the caller updates state. A null validationErrorRes becomes an empty error string,
        // which is how no error is passed.
        VpnnTextField(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .focusRequester(focus),
            enabled = !state.loading,
            label = productString(R.string.enter_email_placeholder),
            value = state.email,
            keyboardType = KeyboardType.Email,
            onValueChange = { email -> onEvent(EnterEmailAction.EditEmail(email)) },
            onDone = { onEvent(EnterEmailAction.NavToCode(state.email, state.inviteCode)) },
            error = state.validationErrorRes?.let { validationErrorRes ->
                productString(validationErrorRes)
            } ?: "",
            radius = LocalBrandUiTheme.current.metrics.widgetRadius,
        )
        // The invite field exists only while isInviteCodeVisible; when it is hidden, NavToCode
        // still carries whatever state.inviteCode holds.
        if (state.isInviteCodeVisible) {
            // This field never shows an error, and its hint marks it as optional; Done here sends
            // the same NavToCode as the email field.
            VpnnTextField(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .widthIn(max = 800.dp)
                    .fillMaxWidth(),
                enabled = !state.loading,
                label = productString(R.string.login_invite_code_placeholder),
                hint = productString(R.string.login_invite_code_optional_hint),
                value = state.inviteCode,
                onValueChange = { inviteCode -> onEvent(EnterEmailAction.EditInviteCode(inviteCode)) },
                onDone = { onEvent(EnterEmailAction.NavToCode(state.email, state.inviteCode)) },
                error = "",
                radius = LocalBrandUiTheme.current.metrics.widgetRadius,
            )
        }
        // Pushes the buttons to the bottom, as on the code screen.
        Spacer(modifier = Modifier.weight(1f))
        // The spinner replaces the send button while loading, when both fields are disabled too.
        if (state.loading) {
            CircularProgressIndicator(
                modifier = Modifier.height(50.dp)
            )
        } else {
            // Only this button checks isButtonEnabled; the Done key on either field sends
            // NavToCode whatever that flag holds.
            AccentButton(
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                enabled = state.isButtonEnabled,
                text = productString(R.string.enter_email_send_button),
                onClick = { onEvent(EnterEmailAction.NavToCode(state.email, state.inviteCode)) }
            )
        }
        // The support button stays enabled while loading.
        ThirdButton(
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            text = productString(R.string.enter_email_support_button),
            onClick = { onEvent(EnterEmailAction.OpenSupportFeature) }
        )
    }
}

/**
 * Renders a code entry step with no email and no retry timer: a header, the code field with an
 * error line, a support button shown only on error, then a spinner or the continue button, and a
 * no-key button. Events go to SotkaCodeScreenEventHandler along with onAction instead of straight
 * to the activity.
 */
@Composable
fun EnterMagicCodeScreen(
    state: MagicCodeState,
    event: Event,
    modifier: Modifier = Modifier,
    onAction: (MagicCodeAction) -> Unit
) {
    val isLoading = state.isLoading

    // errorMessageRes drives the field's description, its error styling and whether the support
    // button appears; null means no error.
    val errorMessageRes = state.errorMessageRes

    // LocalActivity.current may be null; it is kept nullable and checked in the event effect, so
    // this screen composes without a cast.
    val activity = LocalActivity.current

    // One FocusRequester is kept across recompositions and attached to the code field below.
    val focusRequester = remember { FocusRequester() }

    // Requests focus once on entry, after the field's focusRequester modifier is attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }


    // Keyed on the event object, so this runs again only when a different event arrives. Sending
    // the same instance twice does not repeat the action.
    LaunchedEffect(event) {
        // If there is no hosting activity, nothing happens.
        activity?.let { SotkaCodeScreenEventHandler(event, it, onAction).handle() }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // remember(onAction) hands Header the same lambda while onAction is unchanged, so Header
        // does not see a new parameter on each recomposition; the callbacks below follow the same
        // pattern.
        Header(
            onTelegramClick = remember(onAction) { { onAction(MagicCodeAction.OpenTgChannel) } }
        )

        // The title uses headlineSmall where the other screens use screenTitleText.
        Text(
            text = (productString(R.string.enter_magic_code_title)).toString(),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )


        // description holds the error text or an empty string, and isErrorState is true exactly
        // when an error id is set, so the two always agree. Edits go out as EditCode, and the
        // shown value is state.code.
        VpnnMagicCodeField(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            value = state.code,
            description = (errorMessageRes?.let { productString(it) })
                .orEmpty(),
            placeholder = productString(R.string.enter_magic_code_placeholder),
            isErrorState = errorMessageRes != null,
            onValueChange = remember(onAction) { { code -> onAction(MagicCodeAction.EditCode(code)) } },
            onConfirm = remember(onAction, state) {
                {
                    // The lambda is remembered with state as a key, so it reads the current
                    // code. Without that key it would submit the code captured at the first
                    // composition.
                    onAction(MagicCodeAction.NavToMain(state.code))
                }
            },
        )

        // Sends the buttons to the bottom of the screen.
        Spacer(Modifier.weight(1f))

        // Shown only when there is an error; it reuses the email screen's support label.
        if (errorMessageRes != null) {
            ThirdButton(
                text = (productString(R.string.enter_email_support_button)).toString(),
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
                onClick = remember(onAction) {
                    { onAction(MagicCodeAction.OpenSupportFeature) }
                }
            )
        }

        // While loading, the spinner replaces the continue button. Only
        // the no-key button below stays clickable.
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.height(50.dp))
        } else {
            // Keyed on state for the same reason as onConfirm above. The button has no enabled
            // flag, so only the loading switch takes it away.
            AccentButton(
                text = (productString(R.string.enter_magic_code_continue)).toString(),
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                onClick = remember(state, onAction) {
                    {  onAction(MagicCodeAction.NavToMain(state.code)) }
                }
            )
        }

        // Always shown and never disabled, even while loading; it sends OpenKeyBot.
        ThirdButton(
            text = (productString(R.string.sotka_no_key_button)).toString(),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            onClick = remember(onAction) {
                { onAction(MagicCodeAction.OpenKeyBot) }
            }
        )
    }
}
