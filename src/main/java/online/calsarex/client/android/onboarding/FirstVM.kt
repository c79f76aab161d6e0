/*
 * Exposes the first onboarding page's text resource and a flow of one-shot UI events. The state
 * starts with the regular text, and init replaces it with the TV text when the device reports
 * itself as a TV. Actions are handled by the onAction extension, which works through the public
 * repo, navigator and event fields.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.ViewModel
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.util.ContextUtils
import st.uboo.android.client.R

class FirstVM(
    val repo: DataStoreRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    val routeNavigator: RouteNavigator,
    private val ctxUtils: ContextUtils
) : ViewModel() {

    /**
     * Public because the extension functions for this view model emit into it.
     */
    val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    private val _uiState = MutableStateFlow(OnboardingFirstScreenState(
        messageRes = R.string.page_1_content))

    val uiState = _uiState.asStateFlow()

    init {
        // TV devices get their own first-page text
        _uiState.update {
            OnboardingFirstScreenState(
                messageRes = when(ctxUtils.isTv()){
                    true -> R.string.page_1_content_for_tv
                    false ->R.string.page_1_content
                })
        }
    }
}
