package online.calsarex.client.android.main.presentation.base

/**
 * A data object, so toString prints the bare name for logging.
 */
data object DismissWhitelistWarning : MainAction()
