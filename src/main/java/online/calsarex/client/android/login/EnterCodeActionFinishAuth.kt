package online.calsarex.client.android.login

data class EnterCodeActionFinishAuth(
  val email: String,
  val code: String,
) : EnterCodeAction() {
  /**
   * Shortens the generated name to FinishAuth while keeping email and code.
   */
  override fun toString(): String = "FinishAuth(email=$email, code=$code)"
}
