package online.calsarex.client.android.login

data class EnterCodeActionNavToMain(val email: String, val code: String) :
  EnterCodeAction() {
  /**
   * Shortens the generated name to NavToMain while keeping email and code.
   */
  override fun toString(): String = "NavToMain(email=$email, code=$code)"
}
