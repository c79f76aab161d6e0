package online.calsarex.client.android.support.navigation

import online.calsarex.client.android.main.navigation.MainNavCommand
import online.calsarex.client.android.navigation.NavCommand

object SupportNavCommand {
    /**
     * Typed as MainNavCommand, so anything handling main commands can accept it.
     */
    data object NavigateToPayment : MainNavCommand()

    /** The FAQ's "write to support": the contact screen, or its TV form. */
    data object NavigateToSupport : NavCommand()

    data object NavigateToTVSupport : NavCommand()

    data object NavigateToChangeServer : NavCommand()

    /** A link question of the FAQ, opened in the support web page. */
    data class OpenWebPage(val url: String) : NavCommand()
}
