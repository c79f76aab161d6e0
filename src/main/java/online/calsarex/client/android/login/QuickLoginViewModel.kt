/*
 * Fetches a login code, shows it with a per-second countdown of its lifetime, and polls the server
 * with that code every five seconds until an account comes back. Screen state and one-shot events
 * go out through two state flows, while code fetches and status checks go through the use case and
 * navigation through the route navigator. Init loads the instruction URL from remote config and
 * starts the refresh loop in the view model scope, so that loop ends when the view model is
 * cleared.
 */
package online.calsarex.client.android.login

import android.os.CountDownTimer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import awg.share.LocalizationContextUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.domain.AccountInfoDomainModel
import online.calsarex.client.android.navigation.NavCommand

import st.uboo.android.client.R

import vpn.core.ContextUtils
import vpn.demo.presentation.updateEvent

internal class QuickLoginViewModel(
    val routeNavigator: LoginNavigator,
    private val useCase: QuickLoginUseCase,
    private val contextUtils: ContextUtils,
    private val localizationContextUtils: LocalizationContextUtils,
) : ViewModel() {

    /**
     * counter stays -1 until the timer's first tick, and startPooling treats that like an expired
     * code because it polls only while counter is above zero.
     */
    private val _uiState = MutableStateFlow(QuickLoginState(quickLoginUrl = "", code = "", counter = -1))
    val uiState: StateFlow<QuickLoginState> = _uiState.asStateFlow()

    private val _events = MutableStateFlow<Event>(Event.None)
    val events: StateFlow<Event> = _events.asStateFlow()

    init {
        val instructionUrl = useCase.remoteConfig.remoteConfig.getString("quick_login_url")
        _uiState.update { it.copy(quickLoginUrl = instructionUrl) }

        viewModelScope.launch {
            refreshLoginCode()
        }
    }

    private suspend fun refreshLoginCode() {
        // Each of at most five rounds fetches a fresh code, and a round ends when its countdown
        // hits zero with no login, so after five expired codes polling stops for good.
        repeat(5) {
            _uiState.update { it.copy(counter = -1) }
            val attempt = useCase.getLoginCode()
            // A missing code ends the whole loop with no retry: the code field shows the generic
            // error text and a toast is raised.
            if (attempt == null) {
                val message = localizationContextUtils.getProductStringWithNewContext(R.string.error_generic)
                _uiState.update { it.copy(code = message) }
                _events.updateEvent(Event.Toast(R.string.error_failed_get_login_code))
                return
            }

            _uiState.update { it.copy(code = attempt.code) }
            // Counts down the lifetime of the current code; polling stops once it runs out
            val timer = object : CountDownTimer(attempt.timeLeftMs, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds by truncation, e.g. 29400 ms left shows 29, while under one
                    // second left already shows 0, which ends polling.
                    _uiState.update { it.copy(counter = (millisUntilFinished / 1000L).toInt()) }
                }

                override fun onFinish() {
                    _uiState.update { it.copy(counter = 0) }
                }
            }
            timer.start()
            // The five-second wait lets the timer tick before startPooling reads counter, and the
            // finally block stops the timer on success, on a new round and on cancellation.
            try {
                delay(5000L)
                val account = startPooling()
                if (account != null) {
                    routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
                    return
                }
            } finally {
                timer.cancel()
            }
        }
    }

    fun onAction(action: QuickLoginAction) {
        when (action) {
            QuickLoginAction.Back -> routeNavigator.sendNavigationCommand(NavCommand.Back)
            QuickLoginAction.Email, QuickLoginAction.NavToEmail ->
                routeNavigator.sendNavigationCommand(LoginNavCommand.NavToEmail)
            QuickLoginAction.ReportProblem, QuickLoginAction.OpenSupportFeature ->
                routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            QuickLoginAction.OpenTgChannel -> openTgChannel()
            is QuickLoginAction.CheckStatus -> viewModelScope.launch {
                // Failures are dropped by getOrNull, so only a returned account navigates.
                if (useCase.checkLoginStatus(action.code).getOrNull() != null) {
                    routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
                }
            }
        }
    }

    fun openTgChannel() {
        viewModelScope.launch {
            _events.updateEvent(Event.OpenTgChannel)
        }
    }

    suspend fun startPooling(): AccountInfoDomainModel? {
        while (_uiState.value.counter > 0) {
            val code = _uiState.value.code
            val account = useCase.checkLoginStatus(code).getOrNull()
            if (account != null) {
                return account
            }
            delay(5000L)
        }
        return null
    }
}
