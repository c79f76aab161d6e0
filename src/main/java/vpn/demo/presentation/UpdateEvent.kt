package vpn.demo.presentation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import online.calsarex.client.android.core.Event

/**
 * Emits [event], then resets the flow to None after a short pause, so that an equal event sent
 * later is seen again (as NavigationViewModel.sendEvent does).
 */
suspend fun MutableSharedFlow<Event>.updateEvent(event: Event) {
    emit(event)
    delay(100)
    emit(Event.None)
}
