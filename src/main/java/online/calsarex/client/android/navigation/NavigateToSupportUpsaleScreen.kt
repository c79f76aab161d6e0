package online.calsarex.client.android.navigation

/**
 * Carries no data, so every dispatch shares one instance and all compare equal.
 */
data object NavigateToSupportUpsaleScreen : NavCommand()
