/*
 * Renders the key-limit screen, with a logo, title and description above two bottom buttons, and
 * turns button taps into PeremenKeyRebindAction values for the caller's onAction.
 * PeremenKeyRebindScreen is the entry point. It keeps one FocusRequester across recompositions and
 * focuses the rebind button once on entry. Each time the Event changes, it restarts the process or
 * shows a toast through the hosting SingleActivity. KeyRebindScreenContent builds the Scaffold and
 * passes the requester and loading flag down to BottomButtons.
 */
package online.calsarex.client.android.keyrebind.presentation.peremen

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.TextHeader
import online.calsarex.client.android.uikit.view.TopBarTitle
import online.calsarex.client.android.uikit.view.TransparentButton
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * Stacks the rebind and login buttons. Only the rebind button is disabled while isLoading is true,
 * so switching accounts stays possible during a rebind.
 */
@Composable
fun BottomButtons(
    requester: FocusRequester,
    isLoading: Boolean,
    onRebindClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    Column {
        // Only this button carries the focusRequester modifier, so it is the target of the
        // requestFocus call made when the screen first appears.
        AccentButton(
            text = productString(R.string.key_limit_error_rebind_key_button_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .focusRequester(requester),
            enabled = !isLoading,
            radius = 14.dp,
            onClick = onRebindClick
        )
        TransparentButton(
            text = productString(R.string.key_limit_error_login_button_label),
            color = Color.White.copy(0.5f),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 22.dp),
            onClick = onLoginClick
        )
    }
}

/**
 * Wraps each button callback into its PeremenKeyRebindAction, so BottomButtons knows nothing of
 * the action type and only forwards plain lambdas.
 */
@Composable
fun KeyRebindScreenContent(
    state: PeremenKeyRebindScreenState,
    onAction: (PeremenKeyRebindAction) -> Unit,
    requester: FocusRequester
) {
    // The top bar gets an empty title and only state.appVersion. The body Column applies the
    // Scaffold's paddings so its content is not hidden behind either bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBarTitle(
                title = "",
                appVersion = state.appVersion
            )
        },
        bottomBar = {
            BottomButtons(
                requester = requester,
                isLoading = state.isLoading,
                onRebindClick = { onAction(PeremenKeyRebindAction.RebindKey) },
                onLoginClick = { onAction(PeremenKeyRebindAction.ChangeAccount) }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddings ->
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings)
        ) {
            Spacer(Modifier.height(84.dp))
            Image(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .height(60.dp),
                painter = painterResource(R.drawable.demo_locked_logo),
                contentDescription = "Logo Img",
            )
            TextHeader(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 40.dp),
                text = stringResource(R.string.key_limit_error_title)
            )
            Text(
                text = stringResource(R.string.key_limit_error_description),
                color = Color.White.copy(0.64f),
                fontSize = 14.sp,
                lineHeight = 16.sp,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 6.dp)
            )
        }
    }
}

@Composable
fun PeremenKeyRebindScreen(
    state: PeremenKeyRebindScreenState,
    event: Event,
    onAction: (PeremenKeyRebindAction) -> Unit
) {
    // The cast requires the host to be SingleActivity. Any other activity would make it throw a
    // ClassCastException.
    val activity = LocalActivity.current as SingleActivity
    // Remembering the requester keeps the same instance attached to the button and used by the
    // effect below across recompositions.
    val requester = remember {
        FocusRequester()
    }
    // Keyed on Unit, this runs once when the screen enters composition, not again on state
    // changes.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }

    // Relaunches only when event changes to an unequal value. Event.None and any other kind are
    // ignored.
    LaunchedEffect(event) {
        when (event) {
            is Event.RestartProcess -> activity.restartProcess()
            is Event.Toast -> activity.showToast(event.messageRes)
            else -> Unit
        }
    }
    KeyRebindScreenContent(state, onAction, requester)
}
