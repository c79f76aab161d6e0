package online.calsarex.client.android.navigation

/**
 * Two commands are equal only when both bot and payload match.
 */
data class OpenTgBot(val bot: String, val payload: String) : NavCommand()
