package online.calsarex.client.android.navigation

/**
 * Carries no data; equality is by type alone, so repeated dispatches compare equal.
 */
data object OpenAppReviewSheet : NavCommand()
