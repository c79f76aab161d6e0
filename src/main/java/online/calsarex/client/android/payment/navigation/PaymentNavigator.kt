package online.calsarex.client.android.payment.navigation

import androidx.navigation.NavHostController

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

    data class OpenWebView(val url: String) : PaymentNavCommand()
}

/**
 * Performs the payment graph's commands: GoBack leaves the payment screen, OpenWebView opens the
 * payment page; any other command stays in the flow unchanged.
 */
class PaymentNavCommandHandler(
    val navController: NavHostController,
    val navigator: PaymentNavigator,
) {
    fun handleCommand(command: NavCommand?) {
        if (command is PaymentNavCommand.GoBack) {
            navController.popBackStack()
            navigator.navCommandFlow.compareAndSet(command, NavCommand.Idle)
        } else if (command is PaymentNavCommand.OpenWebView) {
            navController.navigate(WebViewDestination(command.url))
            navigator.navCommandFlow.compareAndSet(command, NavCommand.Idle)
        }
    }
}
