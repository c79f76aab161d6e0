package vpn.uikit.view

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
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.EnterCodeState
import online.calsarex.client.android.login.enterCodeErrorEffect
import online.calsarex.client.android.requestdeleted.presentation.RequestDeletedState
import online.calsarex.client.android.uikit.brand.LocalBrandUiTheme
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnCodeField
import st.uboo.android.client.R

@Composable
fun EnterCodeScreen(
    state: EnterCodeState,
    event: Event,
    onEvent: (EnterCodeAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isLoading = state.loading
    val retrySecondsLeft = state.retryCounter

    // The host activity must be a SingleActivity, or this cast throws.
    val activity = LocalActivity.current as SingleActivity

    val codeFieldFocusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { // triggered on each screen open
        codeFieldFocusRequester.requestFocus()
    }
    // Runs again only when errorMessageRes changes.
    LaunchedEffect(state.errorMessageRes) {
        enterCodeErrorEffect(state, activity, onEvent)
    }
    // Each new event value is handed to the activity once.
    LaunchedEffect(event) {
        activity.handle(event)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Header(onClose = { onEvent(EnterCodeAction.NavBack) })
        Text(
            text = productString(R.string.enter_code_screen_title),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).widthIn(max = 800.dp).fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.screenTitleText,
        )

        Text(
            text = productString(R.string.enter_code_screen_message, state.email),
            modifier = Modifier.padding(start = 16.dp, top = 17.dp, end = 16.dp).widthIn(max = 800.dp).fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.screenContentText,
        )

        VpnnCodeField(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).widthIn(max = 800.dp).fillMaxWidth().focusRequester(codeFieldFocusRequester),
            value = state.code,
            placeholder = productString(R.string.enter_code_placeholder),
            enabled = !isLoading,
            radius = LocalBrandUiTheme.current.metrics.widgetRadius,
            onValueChange = { onEvent(EnterCodeAction.EditCode(it)) },
            onDone = { onEvent(EnterCodeAction.NavToMain(state.email, state.code)) },
        )

        // Takes the remaining height, pushing the buttons to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // While loading, the field is disabled and the spinner replaces the verify button, so no
        // second verify can be sent.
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

        // Retry stays disabled until the counter reaches zero.
        ThirdButton(
            text = if (retrySecondsLeft > 0) {
                // The seconds left are split into minutes and seconds, so 125 gives 2 and 5.
                productString(R.string.enter_code_retry_button_timer).format(retrySecondsLeft / 60, retrySecondsLeft % 60)
            } else {
                productString(R.string.enter_code_retry_button)
            },
            modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp),
            enabled = retrySecondsLeft <= 0,
            onClick = { onEvent(EnterCodeAction.Retry(state.email)) },
        )

        ThirdButton(
            text = productString(R.string.enter_code_support_button),
            modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            onClick = { onEvent(EnterCodeAction.OpenSupportFeature) },
        )
    }
}

@Composable
fun LoadingDots() {
    // Создаем единый переход для всех точек

    val infiniteTransition =
        rememberInfiniteTransition() // Создаем 3 animateFloat с одним источником времени (transition)
    // One transition drives all three dots. The start offsets are 0, -150 and -300 ms, so the dots
    // pulse in turn. Reverse mode swings each scale 0.6 → 1.2 → 0.6.
    val scale = (0..2).map { index ->
        infiniteTransition.animateFloat(
            initialValue = 0.6f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = keyframes { },
                repeatMode = RepeatMode.Reverse,
                initialStartOffset = StartOffset(offsetMillis = index * (-300 / 2)),
            ),
            label = "dot$index",
        )
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        scale.forEachIndexed { _, scale ->
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer {
                        // Scaling in graphicsLayer leaves each dot's layout at 10dp, so neighbours
                        // don't shift while a dot grows.
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .background(
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.20f),
                        shape = CircleShape,
                    ),
            )
        }
    }
}

@Composable
fun RequestDeletedDialog(
    state: RequestDeletedState,
    plainText: Boolean,
    events: Flow<Event>,
    onEvent: (CommonScreenEvent) -> Unit,
) {
    val activity = LocalActivity.current as SingleActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit) {
        // Events are collected only while the lifecycle is at least STARTED; collection stops in
        // the background and restarts on return.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { activity.handle(it) }
        }
    }

    val botNameWithAt = "@${state.botName}"
    val message = LocalResources.current.getString(R.string.request_deleted_dialog_message, botNameWithAt)
    val accentColor = MaterialTheme.colorScheme.primary

    // Rebuilt only when one of these keys changes, so the link's listener stays tied to the
    // current handle.
    val annotatedMessage = remember(plainText, message, botNameWithAt, accentColor) {
        if (plainText) AnnotatedString(message) else {
            val index = message.indexOf(botNameWithAt)
            val len = botNameWithAt.length
            // A length of 1 means botName is empty and only "@" would be linked. When the handle
            // is missing from the message, plain text is shown instead.
            if (len > 1 && index >= 0) {
                buildAnnotatedString {
                    // Only the first occurrence is linked. For "Write to @bot now", index is 9 and
                    // len is 4, so the text after the link starts at 13 and is " now".
                    append(message.substring(0, index))
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = botNameWithAt,
                            styles = TextLinkStyles(style = SpanStyle(color = accentColor, textDecoration = TextDecoration.Underline)),
                            linkInteractionListener = { onEvent(CommonScreenEvent.OnUrlClicked(botNameWithAt)) },
                        ),
                    ) { append(botNameWithAt) }
                    append(message.substring(index + len))
                }
            } else {
                AnnotatedString(message)
            }
        }
    }

    // Back presses and outside taps do nothing; only the OK button sends OnClose.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = { onEvent(CommonScreenEvent.OnClose) }) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        text = { Text(text = annotatedMessage) },
    )
}

@Composable
fun rememberPermissionChecker(): suspend (String) -> Boolean {
    // Null means no answer yet; the result callback only ever stores true or false.
    val permissionGranted = remember { mutableStateOf<Boolean?>(null) }

    // Remembered so the launcher keeps one stable callback across recompositions.
    val onPermissionGranted: (Boolean) -> Unit = remember {
        {
            permissionGranted.value = it
        }
    }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = onPermissionGranted,
    )

    // Launches the request and suspends until the launcher reports a result
    return remember<suspend (String) -> Boolean>(launcher) {
        { permission ->
            permissionGranted.value = null
            launcher.launch(permission)
            // The value is cleared just before launch, so first() suspends until this request's
            // own result arrives rather than returning an answer left over from an earlier call.
            snapshotFlow { permissionGranted.value }.filterNotNull().first()
        }
    }
}
