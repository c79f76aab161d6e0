package online.calsarex.client.android.main.presentation.base

/**
 * Holds no target language; the action carries no data of its own.
 */
data object ToggleLanguage : MainAction()
