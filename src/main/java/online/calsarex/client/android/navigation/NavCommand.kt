package online.calsarex.client.android.navigation

/**
 * App-wide navigation commands that a screen's navigator publishes and its graph performs.
 * Feature command sets (MainNavCommand and others) extend it.
 */
abstract class NavCommand {
    data object Idle : NavCommand()

    data object Back : NavCommand()

    data class AppUpdate(val updateLink: String) : NavCommand()

    data class OpenTgChannel(val channel: String) : NavCommand()

    /**
     * Two commands are equal only when both bot and payload match.
     */
    data class OpenTgBot(val bot: String, val payload: String) : NavCommand()

    data object OpenSupportBot : NavCommand()

    data object KeyRebind : NavCommand()

    data object NavigateToSupportFaqScreen : NavCommand()

    data object NavigateToSupportWarningDialog : NavCommand()

    /**
     * Carries no data, so every dispatch shares one instance and all compare equal.
     */
    data object NavigateToSupportUpsaleScreen : NavCommand()

    /**
     * Carries no data; equality is by type alone, so repeated dispatches compare equal.
     */
    data object OpenAppReviewSheet : NavCommand()

    /**
     * Carries no payload; toString prints just the object name.
     */
    data object RequestDeleted : NavCommand()
}
