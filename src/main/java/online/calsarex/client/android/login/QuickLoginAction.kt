/*
 * Closed set of inputs from the TV quick-login screen, so a when over them needs no else branch.
 */
package online.calsarex.client.android.login

/**
 * Every input the TV quick-login screen sends to QuickLoginViewModel.onAction.
 */
sealed class QuickLoginAction {

    data object Back : QuickLoginAction()

    /**
     * Built from state.code by the check-status button.
     */
    data class CheckStatus(val code: String) : QuickLoginAction()

    data object Email : QuickLoginAction()

    data object ReportProblem : QuickLoginAction()

    data object NavToEmail : QuickLoginAction()

    data object OpenSupportFeature : QuickLoginAction()

    data object OpenTgChannel : QuickLoginAction()
}
