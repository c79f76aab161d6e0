/*
 * Turns screen actions into state updates, navigation commands and one-off events for the email
 * login step. The UI sends each EnterEmailAction to onAction, which changes EnterEmailState
 * through atomic update calls on a private MutableStateFlow exposed read-only as uiState.
 * NavToCode validates the address, sets loading, calls SendEmailUseCase on the IO dispatcher and,
 * on success, hands LoginNavigator a ToVerifyCode action. On failure it stores an error resource,
 * which stays until ErrorEventHandle clears it.
 */
package online.calsarex.client.android.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.product.config.ProductCapabilitiesImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.util.ContextUtils
import st.uboo.android.client.R
import vpn.util.isEmailValid

class EnterEmailVM(
    val routeNavigator: LoginNavigator,
    private val useCase: SendEmailUseCase,
    private val ctxUtils: ContextUtils,
    private val productCapabilities: ProductCapabilitiesImpl,
) : ViewModel() {

    /**
     * Starts with empty fields and the button disabled; init then fills the invite-code flag from
     * remote config.
     */
    private val _uiState: MutableStateFlow<EnterEmailState> = MutableStateFlow(
        EnterEmailState(
            email = "",
            inviteCode = "",
            loading = false,
            isButtonEnabled = false,
            isInviteCodeVisible = false,
            validationErrorRes = null,
            errorMessageRes = null,
        )
    )

    val uiState: StateFlow<EnterEmailState> = _uiState.asStateFlow()

    /**
     * Because this is a StateFlow, the last event remains the current value, and an emit equal to
     * that value does not reach collectors again.
     */
    private val _events: MutableStateFlow<Event> = MutableStateFlow(Event.None)

    val events: StateFlow<Event> = _events.asStateFlow()

    init {
        _uiState.update {
            // The flag is read once at construction, so later remote config changes do not reach
            // this screen's state.
            val isInviteCodeVisible = productCapabilities.remoteConfig.getBoolean("is_invite_code_on_login_enabled")
            it.copy(isInviteCodeVisible = isInviteCodeVisible)
        }
    }

    fun onAction(action: EnterEmailAction) {
        when (action) {
            is EnterEmailAction.ContinueAsGuest -> {
            }

            is EnterEmailAction.NavBack -> {
                routeNavigator.sendNavigationCommand(NavCommand.Back)
            }

            is EnterEmailAction.NavToCode -> {
                // The address is validated only here, on submit. EditEmail enables the button for
                // any non-blank text, so "a" enables it but is rejected here.
                if (isEmailValid(action.email)) {
                    _uiState.update { it.copy(loading = true) }
                    viewModelScope.launch(Dispatchers.IO) {
                        runCatching {
                            useCase.sendEmailAndGetId(action.email, action.inviteCode)
                        }.onSuccess {
                            routeNavigator.sendAction(
                                LoginAction.ToVerifyCode(
                                    email = action.email,
                                    publicRequestId = it.publicRequestId,
                                    inviteCode = action.inviteCode.takeIf { productCapabilities.isInviteCodeOnVerifyEnabled() }
                                )
                            )
                        }.onFailure {
                            _uiState.update { state ->
                                state.copy(
                                    errorMessageRes = ResString.fromError(it),
                                )
                            }
                        }
                        // runCatching absorbs the exception, so this line runs after both success
                        // and failure and always clears the spinner.
                        _uiState.update { it.copy(loading = false) }
                    }
                } else {
                    // An invalid address never sets loading. The message stays until the next
                    // EditEmail resets validationErrorRes.
                    _uiState.update { it.copy(validationErrorRes = R.string.enter_email_validation_error_message) }
                }
            }

            is EnterEmailAction.OpenTgChannel -> {
                // Only TV devices navigate to the channel. Other devices get a message event
                // instead.
                if (ctxUtils.isTv()) {
                    routeNavigator.sendNavigationCommand(NavCommand.OpenTgChannel(useCase.remoteConfig.getTgChannel()))
                } else {
                    viewModelScope.launch {
                        _events.emit(Event.MutableEvent(R.string.tg_channel_not_available))
                    }
                }
            }

            is EnterEmailAction.OpenSupportFeature -> {
                routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            }

            is EnterEmailAction.SubmitEmail -> {
            }

            is EnterEmailAction.EditEmail -> {
                // Every edit drops any earlier validation error. The button tracks only whether
                // the text is blank.
                _uiState.update {
                    it.copy(
                        email = action.email,
                        isButtonEnabled = action.email.isNotBlank(),
                        validationErrorRes = null
                    )
                }
            }

            is EnterEmailAction.EditInviteCode -> {
                _uiState.update {
                    it.copy(inviteCode = action.inviteCode)
                }
            }

            EnterEmailAction.ErrorEventHandle -> {
                _uiState.update { it.copy(errorMessageRes = null) }
            }
        }
    }
}
