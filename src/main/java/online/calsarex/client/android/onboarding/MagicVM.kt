/*
 * Turns magic-page actions into navigation or one-shot UI events. Going to login flips the stored
 * first-start flag, then navigates to the login graph. For the key bot and the channel the path
 * depends on the device. On a TV it navigates in-app to a destination built from remote config.
 * Otherwise it emits an event for the UI to act on and resets it to None two seconds later.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.util.ContextUtils

class MagicVM (
    private val repo: DataStoreRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    val routeNavigator: RouteNavigator,
    private val ctxUtils: ContextUtils,
) : ViewModel() {

    /**
     * Latest one-shot event for the UI; None means nothing is pending.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()


    fun onAction(action: MagicAction){
        when(action){
            MagicAction.NavToLogin -> {
                viewModelScope.launch {
                    repo.toggleFirstStartFlag()
                    routeNavigator.navigateToRoute(route = LoginGraph)
                }
            }

            MagicAction.OpenKeyBot -> {
                when {
                    // The TV path navigates directly with an empty payload and starts no
                    // coroutine.
                    ctxUtils.isTv() -> routeNavigator.navigateToRoute(route = TgBotDestination(
                        bot = remoteConfigRepository.getTgBot(), payload = ""))
                    else -> {
                        viewModelScope.launch {
                            _events.emit(value = Event.OpenKeyBot)

                            // Without this reset to None, a second tap would emit an equal value,
                            // which a StateFlow drops, so the UI would not react.
                            delay(timeMillis = 2000)
                            _events.emit(value = Event.None)
                        }
                    }
                }
            }

            MagicAction.OpenTgChannel ->{
                when{
                    // This TV branch mirrors the key bot one, using the channel from remote
                    // config.
                    ctxUtils.isTv() -> routeNavigator.navigateToRoute(route = TgChannelDestination(
                        channel = remoteConfigRepository.getTgChannel()))
                    else ->{
                        viewModelScope.launch {
                            _events.emit(value = Event.OpenTgChannel)

                            delay(timeMillis = 2000)
                            _events.emit(value = Event.None)
                        }
                    }
                }
            }
        }
    }
}
