package online.calsarex.client.android.keyrebind.navigation

import online.calsarex.client.android.navigation.NavCommand

/** Navigation commands of the key-rebind screens. */
object RebindNavCommand {
    data object NavToMain : NavCommand()

    data object NavigateToLogin : NavCommand()
}
