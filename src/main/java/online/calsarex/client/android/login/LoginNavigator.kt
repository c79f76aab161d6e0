package online.calsarex.client.android.login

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
}
