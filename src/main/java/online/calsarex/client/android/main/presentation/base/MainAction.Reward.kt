package online.calsarex.client.android.main.presentation.base

/**
 * Parameterless data object: one instance, name-based toString, type-based equality.
 */
data object Reward : MainAction()
