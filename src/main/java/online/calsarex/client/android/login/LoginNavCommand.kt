package online.calsarex.client.android.login

import online.calsarex.client.android.navigation.NavCommand

/**
 * Login's own navigation commands, on top of the app-wide NavCommand set.
 */
sealed class LoginNavCommand : NavCommand() {

    data object NavToMain : LoginNavCommand()

    data object NavToEmail : LoginNavCommand()

    data class NavToCode(val email: String) : LoginNavCommand()
}
