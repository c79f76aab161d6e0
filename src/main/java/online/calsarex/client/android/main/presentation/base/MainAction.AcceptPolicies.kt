package online.calsarex.client.android.main.presentation.base

/**
 * A stateless action, so one shared instance; equality is by type.
 */
data object AcceptPolicies : MainAction()
