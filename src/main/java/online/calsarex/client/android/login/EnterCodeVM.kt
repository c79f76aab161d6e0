/*
 * Drives the screen where a user enters an emailed login code, keeping all screen data in one
 * EnterCodeState flow that each handled action changes through update with copy. Construction
 * starts a five-minute countdown whose ticks write the remaining seconds into retryCounter; a
 * successful Retry restarts it and onCleared stops it. onAction routes each EnterCodeAction:
 * EditCode checks the code length, NavToMain submits the code on the IO dispatcher and then either
 * navigates through routeNavigator or sets an error string resource, and several others just send
 * navigation commands. injectData fills in the email held in state and can switch on the length
 * check.
 */
package online.calsarex.client.android.login

import android.os.CountDownTimer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import awg.network.ApiException

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.util.ContextUtils

import st.uboo.android.client.R

class EnterCodeVM(
  val routeNavigator: LoginNavigator,
  val useCase: SendCodeUseCase,
  val getOtpCodeUseCase: SendEmailUseCase,
  private val ctxUtils: ContextUtils,
) : ViewModel() {
  /**
   * Five minutes as 300000 milliseconds, so retryCounter starts near 300 and counts down by whole
   * seconds.
   */
  private val timeout = TimeUnit.MINUTES.toMillis(5)
  private val codeValidLength = 2
  private val _uiState = MutableStateFlow(
    EnterCodeState(
      email = "",
      code = "",
      loading = false,
      errorMessageRes = null,
      retryCounter = 0,
      codeError = null,
      showCodeLengthError = false
    )
  )
  val uiState = _uiState.asStateFlow()

  private val _events = MutableStateFlow<Event>(Event.None)
  val events = _events.asStateFlow()
  private var countdownTimer: CountDownTimer? = null

  init {
    countdownTimer?.cancel()
    countdownTimer = startCountdown()
  }

  // Counts down the time until the code may be requested again
  private fun startCountdown(): CountDownTimer =
    object : CountDownTimer(timeout, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 299500 ms left shows as 299.
        _uiState.update { it.copy(retryCounter = (millisUntilFinished / 1000).toInt()) }
      }

      override fun onFinish() {
        // Ensures the counter ends at zero, since the last tick can leave it at a positive value.
        _uiState.update { it.copy(retryCounter = 0) }
      }
    }.start()

  /**
   * Passing false leaves an earlier showCodeLengthError of true in place rather than clearing it.
   */
  fun injectData(email: String, showLengthError: Boolean = false) {
    _uiState.update {
      it.copy(email = email).let { changedEmail ->
        if (showLengthError) {
          changedEmail.copy(
            showCodeLengthError = true
          )
        } else {
          changedEmail
        }
      }
    }
  }

  fun onAction(action: EnterCodeAction) {
    when (action) {
      is EnterCodeAction.Retry -> {

        viewModelScope.launch {
          // Runs the resend on the IO dispatcher and comes back to the launching context for the
          // state updates below.
          val result = withContext(Dispatchers.IO) { getOtpCodeUseCase.sendEmail(email = action.email, "") }
          if (result.isFailure) {
            // On failure the running countdown is left as it is.
            _uiState.update { it.copy(errorMessageRes = R.string.error_occurred) }
            return@launch
          }
          // The old timer is cancelled first so two timers never write retryCounter at once.
          countdownTimer?.cancel()
          countdownTimer = startCountdown()
        }

      }

      is EnterCodeAction.NavToMain -> {

        // A blank code never reaches sendCode; it gets the invalid-code message directly.
        if (action.code.isNotBlank()) {
          // loading is set before the coroutine starts and reset on every outcome below.
          _uiState.update { it.copy(loading = true) }
          viewModelScope.launch(Dispatchers.IO) {
            // Uses the email carried by the action, not the one held in uiState.
            val result = useCase.sendCode(action.email, action.code)
            val exception = result.exceptionOrNull()
            if (exception == null) {
              routeNavigator.sendNavigationCommand(navCommand = LoginNavCommand.NavToMain)
              _uiState.update { it.copy(loading = false) }
              return@launch
            }

            // A when takes the first matching branch, so the two specific cases are checked before
            // the generic ApiException branch, and any other exception type gets the general error
            // message.
            when (exception) {
              is ApiException.AppUpdateRequired -> {
                routeNavigator.sendNavigationCommand(
                  NavCommand.AppUpdate(
                    updateLink = exception.payload.orEmpty()
                  )
                )
                _uiState.update { it.copy(loading = false) }
              }
              is ApiException.KeyLimitExceeded -> {
                routeNavigator.sendNavigationCommand(NavCommand.KeyRebind)
                _uiState.update { it.copy(loading = false) }
              }
              is ApiException -> {
                _uiState.update {
                  it.copy(
                    loading = false,
                    errorMessageRes = R.string.error_invalid_code
                  )
                }
              }
              else -> {
                _uiState.update {
                  it.copy(
                    loading = false,
                    errorMessageRes = R.string.error_occurred
                  )
                }
              }
            }
          }
        } else {
          _uiState.update {
            it.copy(
              loading = false,
              errorMessageRes = R.string.error_invalid_code
            )
          }
        }
      }

      is EnterCodeAction.EditCode -> {
        _uiState.update {
          val codeText = action.code
          // The length error appears only once showCodeLengthError is on: then "1" gives
          // LENGTH_ERROR and "12" clears it; with it off, codeError is always null.
          val error =
            if (it.showCodeLengthError && codeText.length < codeValidLength) EnterCodeState.CodeErrorType.LENGTH_ERROR else null
          it.copy(code = codeText, codeError = error)
        }
      }

      EnterCodeAction.ErrorEventHandle -> {
        // Clearing the resource lets the same message be raised again later, because a StateFlow
        // does not emit a state equal to its current one.
        _uiState.update { it.copy(errorMessageRes = null) }
      }

      is EnterCodeAction.OpenTgChannel -> {
        // On TV the channel taken from the remote config is opened through a navigation command.
        if (ctxUtils.isTv()) {
          routeNavigator.sendNavigationCommand(
            NavCommand.OpenTgChannel(useCase.remoteConfig.getTgChannel())
          )
        } else {
          viewModelScope.launch {
          }
        }
      }

      is EnterCodeAction.OpenSupportFeature -> {
        routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
      }

      is EnterCodeAction.NavBack -> {
        routeNavigator.sendNavigationCommand(NavCommand.Back)
      }

      is EnterCodeAction.ChangeEmail -> {
        // TODO: Not Implemented!
      }

      is EnterCodeAction.ResendCode -> {
        // TODO: Not Implemented!
      }

      is EnterCodeAction.FinishAuth -> {
        // TODO: Not Implemented!
      }
    }
  }

  override fun onCleared() {
    // Stops the timer so it no longer updates the state of a cleared ViewModel.
    countdownTimer?.cancel()
    countdownTimer = null
  }
}
