package online.calsarex.client.android.support.navigation

import androidx.compose.runtime.State



import kotlinx.coroutines.CoroutineScope

import online.calsarex.client.android.navigation.NavCommand

// Passes the current navigation command to the handler.
fun commonGraphEffect(
    handler: SupportNavCommandHandler,
    navState: State<NavCommand>,
): suspend CoroutineScope.() -> Unit = {
    handler.handleCommand(navState.value)
}
