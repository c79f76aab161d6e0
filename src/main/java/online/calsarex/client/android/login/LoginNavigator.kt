package online.calsarex.client.android.login

import awg.network.ApiException

import kotlinx.coroutines.flow.MutableStateFlow

import online.calsarex.client.android.navigation.NavCommand

/**
 * One command channel for every login screen; the login graph performs each command and resets
 * the flow to Idle.
 */
class LoginNavigator {
    val navCommandFlow = MutableStateFlow<NavCommand>(NavCommand.Idle)

    fun sendNavigationCommand(navCommand: NavCommand) {
        navCommandFlow.value = navCommand
    }

    fun sendAction(action: LoginAction) {
        when (action) {
            is LoginAction.ToVerifyCode -> sendNavigationCommand(LoginNavCommand.NavToCode(action.email))
        }
    }

    /**
     * Where a code check leads: main on success, the update screen or key rebind for those errors.
     * Returns false when the error is left to the screen.
     */
    fun navigateAfterCodeCheck(error: Throwable?): Boolean {
        when (error) {
            null -> sendNavigationCommand(LoginNavCommand.NavToMain)
            is ApiException.AppUpdateRequired -> sendNavigationCommand(NavCommand.AppUpdate(error.payload.orEmpty()))
            is ApiException.KeyLimitExceeded -> sendNavigationCommand(NavCommand.KeyRebind)
            else -> return false
        }
        return true
    }
}
