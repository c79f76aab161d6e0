/*
 * Drives the code-entry step. It keeps the screen state in a StateFlow and sends one-off toasts
 * through a SharedFlow. Creating the view model starts the resend countdown, and injectData then
 * fills in the email and flow type. onAction routes each action. A code check runs on the IO
 * dispatcher and lets the navigator act before any error is shown. A resend restarts the countdown
 * only after it succeeds. The countdown Job field ensures only one ticker writes resendCodeTimer
 * at a time.
 */
package online.calsarex.client.android.login.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import awg.network.ApiException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.SendCodeUseCase
import online.calsarex.client.android.login.SendEmailUseCase
import online.calsarex.client.android.login.vpneko.resendCountdown
import online.calsarex.client.android.navigation.NavCommand

import st.uboo.android.client.R

/**
 * The Peremen code step: FinishAuth checks the code (a refused one is WRONG_CODE), Retry sends it
 * again and restarts the countdown, ChangeEmail goes back to the email step.
 */
class CommonEnterCodeVM(
    val routeNavigator: LoginNavigator,
    private val useCase: SendCodeUseCase,
    private val sendEmailUseCase: SendEmailUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CommonEnterCodeState("", "", false, 0, null, "v1.10.0.116", LoginFlowType.Main))
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, a toast emitted while nothing collects events is dropped and not
     * delivered later.
     */
    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    /**
     * Kept so a restart can cancel the old ticker first; two live tickers would overwrite each
     * other's resendCodeTimer values every second.
     */
    private var countdown: Job? = null

    init {
        restartCountdown()
    }

    /**
     * Display only: actions carry their own email, so the check and resend use whatever email the
     * screen passes in.
     */
    fun injectData(email: String, loginFlowType: LoginFlowType) {
        _uiState.update { it.copy(email = email, loginFlowType = loginFlowType) }
    }

    fun onAction(action: EnterCodeAction) {
        when (action) {
            is EnterCodeAction.EditCode -> _uiState.update { it.copy(code = action.code, codeError = null) }
            is EnterCodeAction.FinishAuth -> viewModelScope.launch(Dispatchers.IO) {
                _uiState.update { it.copy(loading = true) }
                // exceptionOrNull gives null on success, so the navigator below is asked even when
                // the code was accepted.
                val error = useCase.sendCode(action.email, action.code).exceptionOrNull()
                when {
                    // When the navigator reports it handled the result, neither an error mark nor
                    // a toast is shown.
                    routeNavigator.navigateAfterCodeCheck(error) -> Unit
                    // Only an ApiException marks the code as wrong; any other failure, such as a
                    // network error, becomes a generic toast.
                    error is ApiException -> _uiState.update { it.copy(codeError = CommonEnterCodeState.CodeErrorType.WRONG_CODE) }
                    else -> _events.emit(Event.Toast(R.string.error_occurred))
                }
                // Runs after every branch, so the spinner clears whether the result was handled,
                // refused or failed.
                _uiState.update { it.stopLoading() }
            }
            is EnterCodeAction.Retry -> {
                viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) { sendEmailUseCase.sendEmail(action.email, "") }
                    // A failed resend leaves the timer where it was, so the resend button stays
                    // available for another try.
                    if (result.isSuccess) restartCountdown() else _events.emit(Event.Toast(R.string.error_occurred))
                }
            }
            EnterCodeAction.ChangeEmail -> routeNavigator.sendNavigationCommand(NavCommand.Back)
            EnterCodeAction.OpenSupportFeature -> routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            else -> Unit
        }
    }

    private fun restartCountdown() {
        // Cancelling before relaunching keeps a single ticker, which starts again from 300.
        countdown?.cancel()
        countdown = viewModelScope.resendCountdown { left -> _uiState.update { it.copy(resendCodeTimer = left) } }
    }
}
