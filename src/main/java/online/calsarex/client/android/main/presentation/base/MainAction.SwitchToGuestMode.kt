package online.calsarex.client.android.main.presentation.base

/**
 * A single shared instance, so dispatching it twice sends identical values.
 */
data object SwitchToGuestMode : MainAction()
