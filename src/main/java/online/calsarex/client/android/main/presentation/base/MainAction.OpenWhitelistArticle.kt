package online.calsarex.client.android.main.presentation.base

/**
 * Carries no URL itself; the action holds no fields at all.
 */
data object OpenWhitelistArticle : MainAction()
