package online.calsarex.client.android.support.navigation

import online.calsarex.client.android.main.navigation.MainNavCommand

object SupportNavCommand {
    /**
     * Typed as MainNavCommand, so anything handling main commands can accept it.
     */
    data object NavigateToPayment : MainNavCommand()
}
