/*
 * Holds the dependencies and a single event slot for an onboarding screen, and extension functions
 * read these public members to run its actions.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.ViewModel
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.util.ContextUtils

class SecondVM(
    val repo: DataStoreRepository,

    val remoteConfigRepository: RemoteConfigRepository,
    val routeNavigator: RouteNavigator,
    val ctxUtils: ContextUtils,
) : ViewModel() {
    /**
     * Starts at Event.None and is public so the extension actions can emit to it, while observers
     * should use events.
     */
    val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()
}
