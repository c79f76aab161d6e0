package online.calsarex.client.android.payment.navigation

import kotlinx.coroutines.flow.MutableStateFlow

import online.calsarex.client.android.navigation.NavCommand

/**
 * Command channel of the payment graph; its handler performs a command and resets it to Idle.
 */
class PaymentNavigator {
    val navCommandFlow = MutableStateFlow<NavCommand>(NavCommand.Idle)

    fun sendNavigationCommand(command: NavCommand) {
        navCommandFlow.value = command
    }
}

/** Commands of the payment screens. */
sealed class PaymentNavCommand : NavCommand() {
    data object GoBack : PaymentNavCommand()
}
