/*
 * Drives the code-entry step of the VPNeko flow and provides the resend countdown shared by the
 * code view models. Screen state sits in a StateFlow and toasts go through a SharedFlow. Resending
 * restarts the countdown before the request and sets it back to 0 on failure. A code check turns
 * on loading at once, then runs on the IO dispatcher. The navigator gets the first say before a
 * refused code marks the field. Only the Job in countdown may tick at a time.
 */
package online.calsarex.client.android.login.vpneko

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import awg.network.ApiException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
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
import online.calsarex.client.android.navigation.NavCommand

import st.uboo.android.client.R

/**
 * The VPNeko code step: FinishAuth checks the code, Retry sends it again once the countdown is
 * over, ChangeEmail goes back to the email step. A refused code marks the field (VALIDATION).
 */
class VPNekoEnterCodeVM(
    val routeNavigator: LoginNavigator,
    private val useCase: SendCodeUseCase,
    private val sendEmailUseCase: SendEmailUseCase,
) : ViewModel() {

    /**
     * Timer 0 holds only until the countdown launched in init writes 300 on its first pass.
     */
    private val _uiState = MutableStateFlow(
        VPNekoEnterCodeState(
            email = "",
            code = "",
            loading = false,
            resendCodeTimer = 0,
            codeError = null,
            appVersionLabel = "v1.10.0.116",
            loginFlowType = LoginFlowType.Main,
        ),
    )
    val uiState = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    private var countdown: Job? = null

    init {
        startCountdown()
    }

    /**
     * Only fills display fields; the check and resend use the email carried by each action.
     */
    fun injectDataFlow(email: String, loginFlowType: LoginFlowType) {
        _uiState.update { it.copy(email = email, loginFlowType = loginFlowType) }
    }

    fun onAction(action: EnterCodeAction) {
        when (action) {
            is EnterCodeAction.EditCode -> _uiState.update { it.copy(code = action.code, codeError = null) }
            is EnterCodeAction.FinishAuth -> finishAuth(action.email, action.code)
            is EnterCodeAction.Retry -> {
                // The timer goes back to 300 before the request starts, not after a reply.
                startCountdown()
                viewModelScope.launch {
                    val error = withContext(Dispatchers.IO) { sendEmailUseCase.sendEmail(action.email, "") }.exceptionOrNull()
                    if (error != null) {
                        // The ticker is cancelled before the reset so it cannot overwrite the 0. A
                        // timer of 0 lets the user try the resend again.
                        countdown?.cancel()
                        _uiState.update { it.copy(resendCodeTimer = 0) }
                        _events.emit(Event.Toast(R.string.error_occurred))
                    }
                }
            }
            EnterCodeAction.ChangeEmail -> routeNavigator.sendNavigationCommand(NavCommand.Back)
            EnterCodeAction.OpenSupportFeature -> routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            else -> Unit
        }
    }

    private fun startCountdown() {
        countdown?.cancel()
        countdown = viewModelScope.resendCountdown { left -> _uiState.update { it.copy(resendCodeTimer = left) } }
    }

    private fun finishAuth(email: String, code: String) {
        // Loading is set on the calling thread before the launch, so the spinner shows even before
        // the IO work starts.
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val error = useCase.sendCode(email, code).exceptionOrNull()
            // When the navigator handles the result, which includes a null error on success, no
            // error is shown.
            if (!routeNavigator.navigateAfterCodeCheck(error)) {
                if (error is ApiException) {
                    // Only an ApiException marks the field as VALIDATION; any other failure
                    // becomes a toast.
                    _uiState.update { it.copy(codeError = VPNekoEnterCodeState.CodeErrorType.VALIDATION) }
                } else {
                    _events.emit(Event.Toast(R.string.error_occurred))
                }
            }
            // Runs after every branch, so loading always ends once the check returns.
            _uiState.update { it.stopLoading() }
        }
    }
}

/**
 * Counts the five minutes until a code may be sent again, in seconds down to 0.
 */
fun CoroutineScope.resendCountdown(update: (Int) -> Unit): Job = launch {
    // The range includes 0, so update runs 301 times: 300 right away, then once per second, and 0
    // after about 300 seconds. One last delay follows before the Job completes.
    for (left in 300 downTo 0) {
        update(left)
        delay(1000L)
    }
}
