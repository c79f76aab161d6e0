/*
 * Draws a centered full-size column from DemoUiState and runs a side effect for each new event
 * value; user input leaves this screen only through onAction.
 */
package vpn.demo.presentation

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlin.random.Random
import vpn.base.presentation.VpnnAction

/**
 * The demo screen: the state's text above a button that sends a random ButtonAction. Log events go
 * to the log, ShowToast events to a toast.
 */
@Composable
fun DemoScreen(state: DemoUiState, event: Any, onAction: (VpnnAction) -> Unit, modifier: Modifier?) {
    val context = LocalContext.current
    // Keyed on event, so it reruns only when an unequal event arrives; values that are neither Log
    // nor ShowToast match no branch and do nothing.
    LaunchedEffect(event) {
        when (event) {
            is DemoEvent.Log -> Log.d("DemoScreen", event.toString())
            is DemoEvent.ShowToast -> Toast.makeText(context, event.i.toString(), Toast.LENGTH_SHORT).show()
        }
    }
    // A null modifier falls back to the empty Modifier, so fillMaxSize always applies.
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(state.text)
        Button(onClick = { onAction(DemoAction.ButtonAction(Random.nextInt())) }) {
            Text(state.button)
        }
    }
}
