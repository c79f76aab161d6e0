/*
 * Builds the FAQ screen's state and turns its actions into navigation. On creation, two IO
 * coroutines fill the state: one with the FAQ categories from the support config, one with the
 * allowed action buttons. Each copies only its own fields through update, so they may finish in
 * either order. onAction maps each handled action to a navigation command, and navigate sends it
 * from viewModelScope.
 */
package online.calsarex.client.android.support.presentation.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import awg.share.product.config.ProductCapabilitiesImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.navigation.SupportNavCommand
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.util.ContextUtils

import vpn.core.tunnel.VpnTunnelManager


class CommonFaqVM(
    val routeNavigator: SupportNavigator,
    val supportUseCase: SupportUseCase,
    val changeServerUseCase: ChangeServerUseCaseImpl,
    val guestRoleUseCase: GuestRoleUseCase,
    val productCapabilities: ProductCapabilitiesImpl,
    val tunnelManager: VpnTunnelManager,
    val contextUtils: ContextUtils
) : ViewModel() {

    /**
     * The state starts empty with both buttons off, so nothing is offered until
     * loadAvailableActions has run.
     */
    val _uiState = MutableStateFlow(CommonFaqScreenState("", emptyList(), false, false))
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) { loadAvailableActions() }
        viewModelScope.launch(Dispatchers.IO) { loadFaq() }
    }

    /** The FAQ topics from the support config; a null config leaves the UI state unchanged. */
    private suspend fun loadFaq() {
        val domain = supportUseCase.getFaqConfig() ?: return
        val categories = mutableListOf<CommonFaqScreenState.FaqCategory>()
        domain.topics.forEach { topic ->
            val questions = mutableListOf<CommonFaqScreenState.FaqItem>()
            topic.questions.forEach { question ->
                questions.add(CommonFaqScreenState.FaqItem(question.id, question.title, question.text ?: "", question.link))
            }
            categories.add(CommonFaqScreenState.FaqCategory(topic.title, questions))
        }
        _uiState.update { state ->
            state.copy(mainDescription = domain.mainDescription, faqCategories = categories)
        }
    }

    /**
     * A guest of a paywalled product gets neither button; everyone else may write to support, and
     * may change server when the backend allows it.
     */
    private suspend fun loadAvailableActions() {
        // For example, a guest with the paywall on is locked, so both flags are false and the
        // change-server check is never called. A guest without the paywall keeps support and asks
        // about change server.
        val isLockedGuest = guestRoleUseCase.isGuestMode() && productCapabilities.isPaywallEnabled()
        val canChangeServer = !isLockedGuest && changeServerUseCase.isChangeServerAvailable()
        _uiState.update { it.copy(isChangeServerAvailable = canChangeServer, isSupportAvailable = !isLockedGuest) }
    }

    fun onAction(action: SupportAction) {
        // Only the listed actions navigate; any other SupportAction is ignored.
        when (action) {
            SupportAction.BackAction -> navigate(NavCommand.Back)
            // TV devices get their own support route.
            SupportAction.RequestSupport -> navigate(
                if (contextUtils.isTv()) SupportNavCommand.NavigateToTVSupport else SupportNavCommand.NavigateToSupport
            )
            SupportAction.NavigateToChangeServer -> navigate(SupportNavCommand.NavigateToChangeServer)
            is SupportAction.OpenLink -> navigate(SupportNavCommand.OpenWebPage(action.url))
            else -> Unit
        }
    }

    /**
     * Each command is sent from its own coroutine in viewModelScope, so the call returns at once
     * and the send is cancelled with the ViewModel; the Job is returned to the caller.
     */
    fun navigate(command: NavCommand): Job =
        viewModelScope.launch { routeNavigator.sendNavigationCommand(command) }
}
