package online.calsarex.client.android.navigation

/**
 * Carries no payload; toString prints just the object name.
 */
data object RequestDeleted : NavCommand()
