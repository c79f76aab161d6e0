package online.calsarex.client.android.main.presentation.base

/**
 * A singleton action; compare with == or match it by type.
 */
data object OpenKeyBot : MainAction()
