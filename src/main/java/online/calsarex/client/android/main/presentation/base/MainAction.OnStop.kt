package online.calsarex.client.android.main.presentation.base

/**
 * Carries no payload; every dispatch of it is the same instance.
 */
data object OnStop : MainAction()
