package online.calsarex.client.android.login.common

import androidx.lifecycle.ViewModel

import awg.share.product.config.ProductCapabilitiesImpl

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.SendEmailUseCase

class CommonEnterEmailVM(
    val routeNavigator: LoginNavigator,
    private val useCase: SendEmailUseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    private val productCapabilities: ProductCapabilitiesImpl
) : ViewModel() {

    /**
     * Starts empty, not loading and with the button off; init then sets the version label and
     * invite-code visibility.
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
     * With no replay, events emitted while nothing collects are dropped rather than delivered
     * later.
     */
    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    init {
        _uiState.update {
            // Runs once per view model; the invite-code field shows only when the remote config
            // flag is true.
            it.copy(appVersionLabel = "v1.10.0.116")
                .copy(isInviteCodeVisible = productCapabilities.remoteConfig.getBoolean("is_invite_code_on_login_enabled"))
        }
    }
}
