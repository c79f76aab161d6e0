/*
 * Draws the key rebind screen: a white scaffold with a top bar showing the app version and two
 * bottom buttons that send RebindKey or ChangeAccount through onAction. The outer composable owns
 * one FocusRequester shared with the rebind button, and focuses that button once, after the first
 * frame. Each new Event from the view model goes to the hosting SingleActivity, which shows toasts
 * and restarts the process. State comes in as VPNekoKeyRebindScreenState, and while isLoading is
 * true the rebind button is disabled.
 */
package online.calsarex.client.android.keyrebind.presentation.vpneko

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.uikit.view.TopBarTitle
import online.calsarex.client.android.uikit.view.VPNekoAccentButton
import online.calsarex.client.android.uikit.view.VPNekoSecondButton

import online.calsarex.client.android.core.productString

import st.uboo.android.client.R

@Composable
fun VPNekoKeyRebindScreen(
    state: VPNekoKeyRebindScreenState,
    events: Event,
    onAction: (VPNekoKeyRebindEvent) -> Unit
) {
    // The screen must be hosted in SingleActivity, because the cast throws if the current activity
    // is another type or is missing.
    val context = LocalActivity.current as SingleActivity
    // remember keeps a single requester across recompositions, so the effect below and the
    // button's focusRequester modifier refer to the same instance.
    val codeFiledFocusRequester = remember { FocusRequester() }

    // A Unit key runs this effect once, when the screen enters composition, and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        codeFiledFocusRequester.requestFocusDelayed()
    }

    // Keyed on the event value, this effect restarts each time a new value arrives. A value equal
    // to the previous key does not start it again.
    LaunchedEffect(events) {
        events.handleEvent(context = context)
    }

    KeyRebindScreenContent(
        state = state,
        onAction = onAction,
        codeFiledFocusRequester = codeFiledFocusRequester
    )
}

@Composable
fun KeyRebindScreenContent(
    state: VPNekoKeyRebindScreenState,
    onAction: (VPNekoKeyRebindEvent) -> Unit,
    codeFiledFocusRequester: FocusRequester
) {
    // The content slot is empty, so the top and bottom bars are everything the scaffold draws.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(onAction = onAction, appVersion = state.appVersion)
        },
        bottomBar = {
            BottomButtons(
                requester = codeFiledFocusRequester,
                isLoading = state.isLoading,
                onRebindClick = {
                    onAction(VPNekoKeyRebindEvent.RebindKey)
                },
                onChangeAccount = {
                    onAction(VPNekoKeyRebindEvent.ChangeAccount)
                },
            )
        },
        containerColor = Color.White,
        content = {

        }
    )
}

@Composable
fun BottomButtons(requester: FocusRequester, isLoading: Boolean, onRebindClick: () -> Unit, onChangeAccount: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Disabling this button while isLoading is true keeps a second tap from starting another
        // rebind while one is still running.
        VPNekoAccentButton(
            text = productString(R.string.key_limit_error_rebind_key_button_label),
            modifier = Modifier.fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .focusRequester(requester),
            enabled = !isLoading
        ) {
            onRebindClick()
        }
        // The bottom padding separates the last button from the screen edge. Unlike the rebind
        // button, this one stays enabled during loading.
        VPNekoSecondButton(
            text = productString(R.string.key_limit_error_login_button_label),
            modifier = Modifier.fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 22.dp),
        ) {
            onChangeAccount()
        }
    }
}

/** Waits one frame, so the button that holds this requester is attached before it takes focus. */
private suspend fun FocusRequester.requestFocusDelayed() {
    withFrameNanos { }
    requestFocus()
}

/** The view model's events: a toast is shown, a restart restarts the process; the others need nothing from this screen. */
private fun Event.handleEvent(context: SingleActivity) {
    if (this is Event.Toast) context.showToast(messageRes)
    if (this is Event.RestartProcess) context.restartProcess()
}

@Composable
private fun TopBar(onAction: (VPNekoKeyRebindEvent) -> Unit, appVersion: String) {
    TopBarTitle(title = "", appVersion = appVersion)
}
