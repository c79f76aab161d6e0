package online.calsarex.client.android.onboarding

/**
 * Every input the second onboarding page sends to SecondVM.onAction.
 */
sealed class SecondAction {

    data object NavToLogin : SecondAction()

    data object OpenTgChannel : SecondAction()
}
