package online.calsarex.client.android.login.vpneko

import androidx.lifecycle.ViewModel

import awg.share.product.config.ProductCapabilitiesImpl

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.SendEmailUseCase

private const val SHOW_INVITE_CODE_KEY = "is_invite_code_on_login_enabled"

class VPNekoEnterEmailVM(
    val routeNavigator: LoginNavigator,
    val useCase: SendEmailUseCase,
    val guestRoleUseCase: GuestRoleUseCase,
    val productCapabilities: ProductCapabilitiesImpl,
) : ViewModel() {

    /**
     * Starts with the button disabled and the invite field hidden until init reads remote config.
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
     * With no replay or buffer, an event emitted while nothing collects is dropped, not queued.
     */
    val _events = MutableSharedFlow<VPNekoEnterEmailEvents>()
    val events: SharedFlow<VPNekoEnterEmailEvents> = _events.asSharedFlow()

    init {
        // Runs once per ViewModel. The invite-code flag is read from remote config only here, so
        // later config changes do not show or hide the field.
        _uiState.update {
            it
                .copy(appVersionLabel = "v1.10.0.116")
                .copy(isInviteCodeVisible = this.productCapabilities.remoteConfig.getBoolean(SHOW_INVITE_CODE_KEY))
        }
    }
}
