package online.calsarex.client.android.login

/**
 * Every input the magic-code and Sotka key screens send to MagicViewModel.onAction.
 */
sealed class MagicCodeAction {

    data class EditCode(val code: String) : MagicCodeAction()

    data class NavToMain(val code: String) : MagicCodeAction()

    data object RestartFailed : MagicCodeAction()

    data object OpenKeyBot : MagicCodeAction()

    data object OpenSupportFeature : MagicCodeAction()

    data object OpenTgChannel : MagicCodeAction()
}
