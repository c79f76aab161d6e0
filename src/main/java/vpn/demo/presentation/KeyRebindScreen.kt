/*
 * Draws two full-width buttons at the bottom of the screen and sends the KeyRebindAction
 * singletons through onAction. A LaunchedEffect turns each new Event into a call on the host
 * SingleActivity. Only isLoading is read from the state, and it gates the rebind button.
 */
package vpn.demo.presentation

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.productString
import online.calsarex.client.android.keyrebind.presentation.KeyRebindAction
import online.calsarex.client.android.keyrebind.presentation.UiState
import st.uboo.android.client.R

/**
 * The key-rebind screen of this build: use the key on this device, or close the app. The view
 * model's events close the app, open the key bot or show a toast.
 */
@Composable
fun KeyRebindScreen(
    state: UiState,
    event: Event,
    onAction: (KeyRebindAction) -> Unit,
    modifier: Modifier?,
) {
    // The cast throws if the host is not a SingleActivity or if there is no activity at all.
    val activity = LocalActivity.current as SingleActivity
    // Keyed on event, so each distinct value is handled once; other Event cases, such as None,
    // fall to the empty else.
    LaunchedEffect(event) {
        when (event) {
            is Event.CloseApp -> activity.finishAffinity()
            is Event.OpenKeyBot -> activity.openKeyBot()
            is Event.Toast -> activity.showToast(event.messageRes)
            else -> {}
        }
    }
    // Children sit 16dp apart and are pushed against the bottom edge, inside the 16dp padding.
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.Bottom),
    ) {
        // Disabled while loading, so a second rebind cannot be sent; the close button below stays
        // enabled throughout.
        Button(
            onClick = { onAction(KeyRebindAction.Rebind.INSTANCE) },
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(productString(R.string.key_rebind_use_here_button)) }
        OutlinedButton(
            onClick = { onAction(KeyRebindAction.Close.INSTANCE) },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(productString(R.string.key_rebind_close_button)) }
    }
}
