/*
 * Renders the key rebind screen and turns the view model's event value into activity calls.
 * NazarlinkKeyRebindScreen reacts to each new event, requests initial focus, and hands state and
 * callbacks to KeyRebindScreenContent. That composable places BottomButtons in the Scaffold bottom
 * bar. Button clicks travel back only as KeyRebindAction values through onAction.
 */
package online.calsarex.client.android.keyrebind.presentation.nazarlink

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.keyrebind.presentation.KeyRebindAction
import online.calsarex.client.android.keyrebind.presentation.UiState
import online.calsarex.client.android.uikit.view.NazarlinkAccentButton
import online.calsarex.client.android.uikit.view.NazarlinkSecondButton
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

/**
 * Экран перепривязки ключа в стиле Nazarlink (мобилка + TV).
 * На ТВ фокус стартует на главной кнопке.
 */
@Composable
fun NazarlinkKeyRebindScreen(
    uiState: UiState,
    events: Event,
    onAction: (KeyRebindAction) -> Unit,
) {
    // The cast throws ClassCastException unless the hosting activity is a SingleActivity, which
    // supplies openKeyBot and showToast.
    val activity = LocalActivity.current as SingleActivity
    // Стартовый фокус на главной кнопке.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the screen enters composition, landing on the
    // rebind button that carries this requester.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Restarts whenever the event value changes. Event.None falls into the empty branch, and the
    // view model's reset to None after OpenKeyBot is what lets a repeated tap reopen the bot.
    LaunchedEffect(events) {
        when (events) {
            is Event.CloseApp -> activity.finishAffinity()
            is Event.OpenKeyBot -> activity.openKeyBot()
            is Event.Toast -> activity.showToast(events.messageRes)
            else -> {}
        }
    }

    KeyRebindScreenContent(
        uiState = uiState,
        onAction = onAction,
        focusRequester = focusRequester,
    )
}

/** Scaffold экрана с кнопками внизу. */
@Composable
private fun KeyRebindScreenContent(
    uiState: UiState,
    onAction: (KeyRebindAction) -> Unit,
    focusRequester: FocusRequester,
) {
    // The body is an empty Box sized to the Scaffold paddings, and the transparent container lets
    // whatever is drawn behind the Scaffold show through.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            BottomButtons(
                focusRequester = focusRequester,
                isLoading = uiState.isLoading,
                onRebind = { onAction(KeyRebindAction.Rebind.INSTANCE) },
                onClose = { onAction(KeyRebindAction.Close.INSTANCE) },
            )
        },
        containerColor = Color.Transparent,
    ) { paddings ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
        )
    }
}

/** Кнопки «использовать здесь» и «закрыть». */
@Composable
private fun BottomButtons(
    focusRequester: FocusRequester,
    isLoading: Boolean,
    onRebind: () -> Unit,
    onClose: () -> Unit,
) {
    Column {
        // Disabled while loading, so a rebind cannot be started again before the current call
        // finishes.
        NazarlinkAccentButton(
            text = productString(R.string.key_rebind_use_here_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .focusRequester(focusRequester),
            enabled = !isLoading,
            onClick = onRebind,
        )
        // Close has no enabled flag, so the user can leave while a rebind is still running.
        NazarlinkSecondButton(
            text = productString(R.string.key_rebind_close_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
            onClick = onClose,
        )
    }
}
