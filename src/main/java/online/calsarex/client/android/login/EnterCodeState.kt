/*
 * Immutable snapshot of the code-entry screen, replaced through copy; retryCounter holds seconds
 * left, codeError marks a too-short code.
 */
package online.calsarex.client.android.login

import androidx.annotation.StringRes

data class EnterCodeState(
  val email: String,
  val code: String,
  val loading: Boolean,
  @StringRes
  val errorMessageRes: Int?,
  val retryCounter: Int,
  val codeError: CodeErrorType?,
  val showCodeLengthError: Boolean,
) {
  enum class CodeErrorType {
    LENGTH_ERROR
  }
}
