/*
 * Runs onboarding actions in the view model's scope: one either saves the first-start flag before
 * opening login, the other briefly raises a channel event.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.navigation.LoginGraph

suspend fun SecondVM.firstStartThenLogin() {
    repo.toggleFirstStartFlag()
    routeNavigator.navigateToRoute(LoginGraph)
}

suspend fun SecondVM.openTgChannelThenReset() {
    _events.emit(Event.OpenTgChannel)
    // Going back to None lets a repeated OpenTgChannel register, since a StateFlow skips equal
    // values.
    delay(2000)
    _events.emit(Event.None)
}

fun SecondVM.onAction(action: SecondAction) {
    viewModelScope.launch {
        when (action) {
            SecondAction.NavToLogin -> firstStartThenLogin()
            SecondAction.OpenTgChannel -> openTgChannelThenReset()
        }
    }
}
