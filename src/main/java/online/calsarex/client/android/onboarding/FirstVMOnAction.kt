/*
 * Handles first-page actions as FirstVM extensions, each run in a coroutine on the view model's
 * scope. Finishing onboarding flips the first-start flag, then navigates to login.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.navigation.LoginGraph

suspend fun FirstVM.finishOnboarding(){
    repo.toggleFirstStartFlag()
    routeNavigator.navigateToRoute(route = LoginGraph)
}

suspend fun FirstVM.openTgChannelAndReset(){
    _events.emit(value = Event.OpenTgChannel)

    // The event is cleared back to None after two seconds. A StateFlow drops a value equal to its
    // current one, so without the reset a repeat tap would not emit again.
    delay(timeMillis = 2000)
    _events.emit(value = Event.None)
}

fun FirstVM.onAction(action: FirstAction) {
    viewModelScope.launch {
        when (action) {
            FirstAction.NavToNext -> routeNavigator.navigateToRoute(OnboardingSecondDestination)
            FirstAction.FinishOnboarding -> finishOnboarding()
            FirstAction.OpenTgChannel -> openTgChannelAndReset()
            FirstAction.LoginAsGuest -> Unit
        }
    }
}
