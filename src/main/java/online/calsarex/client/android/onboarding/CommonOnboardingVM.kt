/*
 * Holds the onboarding screen list and turns user actions into navigation. The list starts empty
 * and is filled from the screen provider in a coroutine started at creation, so the UI can first
 * see no screens. Finishing onboarding flips the stored first-start flag before navigating to the
 * login graph. Guest login turns guest mode on before navigating to the main graph.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.RouteNavigator

class CommonOnboardingVM(
    val routeNavigator: RouteNavigator,
    private val onboardingUseCase: OnboardingUseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    private val screenProvider: OnboardingScreenProvider
) : ViewModel(){

    private val _uiState = MutableStateFlow(
        CommonOnboardingScreenState(
            screens = emptyList(),
        )
    )
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(screens = screenProvider.screens())
        }
    }

    fun onAction(action: FirstAction) {
        // Only these two actions are handled here; any other action is ignored.
        when(action) {
            FirstAction.FinishOnboarding -> {
                viewModelScope.launch {
                    onboardingUseCase.repo.toggleFirstStartFlag()
                    routeNavigator.navigateToRoute(LoginGraph)
                }
            }
            FirstAction.LoginAsGuest ->{
                viewModelScope.launch {
                    guestRoleUseCase.setGuestMode(true)
                    routeNavigator.navigateToRoute(MainGraph)
                }
            }
            else -> {}
        }
    }
}
