/*
 * Actions of the enter-code screens: data classes carry the email, code or both, and objects carry
 * nothing.
 */
package online.calsarex.client.android.login

/**
 * Every input the enter-code screens send to EnterCodeVM.onAction.
 */
sealed class EnterCodeAction {

  data class Retry(val email: String) : EnterCodeAction()

  /**
   * NavToMain and FinishAuth hold the same email and code pair; each overrides toString with the
   * text the data class would generate.
   */
  data class NavToMain(val email: String, val code: String) :
    EnterCodeAction() {
    override fun toString(): String = "NavToMain(email=$email, code=$code)"
  }

  data class EditCode(val code: String) : EnterCodeAction()

  data object ErrorEventHandle : EnterCodeAction()

  data object OpenTgChannel : EnterCodeAction()

  data object OpenSupportFeature : EnterCodeAction()

  data object NavBack : EnterCodeAction()

  data object ChangeEmail : EnterCodeAction()

  data object ResendCode : EnterCodeAction()

  data class FinishAuth(
    val email: String,
    val code: String,
  ) : EnterCodeAction() {
    override fun toString(): String = "FinishAuth(email=$email, code=$code)"
  }
}
