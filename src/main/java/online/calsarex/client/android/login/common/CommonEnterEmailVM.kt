/*
 * Drives the email-entry step of login. It holds screen state in a StateFlow, sends one-off toasts
 * through a SharedFlow and passes navigation to LoginNavigator. The init block sets the version
 * label and the invite-code visibility before any action arrives, and injectData then sets the
 * flow type. onAction turns each action into a state change, a background code request, or a guest
 * or support navigation.
 */
package online.calsarex.client.android.login.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import awg.share.product.config.ProductCapabilitiesImpl

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.LoginAction
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.LoginNavCommand
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.ResString
import online.calsarex.client.android.login.SendEmailUseCase
import online.calsarex.client.android.navigation.NavCommand
import vpn.util.isEmailValid

class CommonEnterEmailVM(
    val routeNavigator: LoginNavigator,
    private val useCase: SendEmailUseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    private val productCapabilities: ProductCapabilitiesImpl
) : ViewModel() {

    /**
     * The state starts empty with the button disabled and the Main flow; init and injectData fill
     * in the rest.
     */
    private val _uiState = MutableStateFlow(
        CommonEnterEmailState(
            email = "",
            inviteCode = "",
            loading = false,
            hasEmailError = false,
            isButtonEnabled = false,
            isInviteCodeVisible = false,
            appVersionLabel = "",
            loginFlowType = LoginFlowType.Main,
        ),
    )
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, a toast emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    init {
        _uiState.update {
            // The remote-config flag is read once per ViewModel, so later config changes do not
            // toggle the invite-code field.
            it.copy(appVersionLabel = "v1.10.0.116")
                .copy(isInviteCodeVisible = productCapabilities.remoteConfig.getBoolean("is_invite_code_on_login_enabled"))
        }
    }

    /**
     * Takes the flow type of the route; the guest button shows only in the main flow.
     */
    fun injectData(loginFlowType: LoginFlowType) {
        _uiState.update { it.copy(loginFlowType = loginFlowType) }
    }

    fun onAction(action: EnterEmailAction) {
        // The state is read once here, and the branches below build their new state from it.
        val state = _uiState.value
        when {
            // Editing clears any earlier error, and the button follows blankness only: "  " keeps
            // it off and "a" turns it on, even though the address is not yet valid.
            action is EnterEmailAction.EditEmail ->
                _uiState.value = state.copy(email = action.email, hasEmailError = false, isButtonEnabled = action.email.isNotBlank())
            action is EnterEmailAction.EditInviteCode -> _uiState.value = state.copy(inviteCode = action.inviteCode)
            // An invalid email only marks the field; a valid one requests the code, then goes on
            // to the code step or shows the request's error.
            action is EnterEmailAction.SubmitEmail && !isEmailValid(action.email) -> _uiState.value = state.copy(hasEmailError = true)
            // On success, the returned publicRequestId goes with the email and invite code to the
            // verify step; on failure, the error becomes a toast.
            action is EnterEmailAction.SubmitEmail -> viewModelScope.launch {
                _uiState.value = state.copy(loading = true)
                runCatching { useCase.sendEmailAndGetId(action.email, action.inviteCode) }.fold(
                    { routeNavigator.sendAction(LoginAction.ToVerifyCode(action.email, it.publicRequestId, action.inviteCode)) },
                    { _events.emit(Event.Toast(ResString.fromError(it))) },
                )
                // This uses update rather than the snapshot, so fields edited during the request
                // are kept, and it runs after either outcome.
                _uiState.update { it.copy(loading = false) }
            }
            // Guest mode is set before navigating to main, because both steps run in order within
            // one coroutine.
            action == EnterEmailAction.ContinueAsGuest -> viewModelScope.launch {
                guestRoleUseCase.setGuestMode(true)
                routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
            }
            action == EnterEmailAction.OpenSupportFeature -> routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
        }
    }
}
