/*
 * Runs the email-entry login screen. User actions arrive through onAction and update a single
 * state flow that the screen observes, or fire navigation commands. Submitting checks the email
 * locally first. A valid email is then sent with the invite code off the main thread. Success
 * moves to the code step, and failure emits a one-off toast event. Continuing as a guest stores
 * guest mode before navigating to the main screen.
 */
package online.calsarex.client.android.login.vpneko

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import awg.share.product.config.ProductCapabilitiesImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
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

/**
 * Remote config flag read once in init; its value decides whether the invite code field is shown.
 */
private const val SHOW_INVITE_CODE_KEY = "is_invite_code_on_login_enabled"

class VPNekoEnterEmailVM(
    val routeNavigator: LoginNavigator,
    val useCase: SendEmailUseCase,
    val guestRoleUseCase: GuestRoleUseCase,
    val productCapabilities: ProductCapabilitiesImpl,
) : ViewModel() {

    /**
     * Starts empty with the button disabled; the init block then fills in the version label and
     * the invite flag.
     */
    val _uiState = MutableStateFlow(
        VPNekoEnterEmailState(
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
    val uiState: StateFlow<VPNekoEnterEmailState> = _uiState.asStateFlow()

    /**
     * Has no replay or buffer, so a toast emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    init {
        _uiState.update {
            it
                .copy(appVersionLabel = "v1.10.0.116")
                .copy(isInviteCodeVisible = this.productCapabilities.remoteConfig.getBoolean(SHOW_INVITE_CODE_KEY))
        }
    }

    /**
     * Takes the flow type of the route; the guest button shows only in the main flow.
     */
    fun updateLoginFlow(loginFlowType: LoginFlowType) {
        _uiState.update { it.copy(loginFlowType = loginFlowType) }
    }

    /**
     * Actions not matched here fall through to the else branch and are ignored.
     */
    fun onAction(action: EnterEmailAction) {
        when (action) {
            is EnterEmailAction.EditEmail -> _uiState.update {
                // Each edit clears an earlier error. The button enables on any non-blank text, so
                // " " gives false while "a" gives true, even though "a" then fails validation on
                // submit.
                it.copy(email = action.email, hasEmailError = false, isButtonEnabled = action.email.isNotBlank())
            }
            is EnterEmailAction.EditInviteCode -> _uiState.update { it.copy(inviteCode = action.inviteCode) }
            is EnterEmailAction.SubmitEmail -> submitEmail(action.email, action.inviteCode)
            // Guest mode is stored first; navigation runs only after setGuestMode returns.
            EnterEmailAction.ContinueAsGuest -> viewModelScope.launch {
                guestRoleUseCase.setGuestMode(true)
                routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
            }
            EnterEmailAction.OpenSupportFeature -> routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            else -> Unit
        }
    }

    /**
     * An invalid email only marks the field; a valid one requests the code and goes to the code
     * step, or shows the request's error.
     */
    private fun submitEmail(email: String, inviteCode: String) {
        if (!isEmailValid(email)) {
            _uiState.update { it.copy(hasEmailError = true) }
            return
        }
        // Set before launching so the screen shows progress at once.
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { useCase.sendEmailAndGetId(email, inviteCode) }
                .onSuccess { routeNavigator.sendAction(LoginAction.ToVerifyCode(email, it.publicRequestId, inviteCode)) }
                .onFailure { _events.emit(Event.Toast(ResString.fromError(it))) }
            // Runs after either outcome, since runCatching keeps a failed request from skipping
            // this line.
            _uiState.update { it.copy(loading = false) }
        }
    }
}
