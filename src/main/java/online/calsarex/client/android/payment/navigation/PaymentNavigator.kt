package online.calsarex.client.android.payment.navigation

import androidx.navigation.NavHostController

import kotlinx.coroutines.flow.MutableStateFlow

import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.SupportGraph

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

    data object OpenSupport : PaymentNavCommand()
}

/**
 * Performs the payment graph's commands: GoBack leaves the payment screen, OpenWebView opens the
 * payment page, OpenSupport the support graph; any other command stays in the flow unchanged.
 */
class PaymentNavCommandHandler(
    val navController: NavHostController,
    val navigator: PaymentNavigator,
) {
    fun handleCommand(command: NavCommand?) {
        if (command == null) return
        when (command) {
            PaymentNavCommand.GoBack -> navController.popBackStack()
            is PaymentNavCommand.OpenWebView -> navController.navigate(WebViewDestination(command.url))
            PaymentNavCommand.OpenSupport -> navController.navigate(SupportGraph)
            else -> return
        }
        navigator.navCommandFlow.compareAndSet(command, NavCommand.Idle)
    }
}
