/*
 * Immutable value holding the code, a loading flag and a nullable error id.
 */
package online.calsarex.client.android.login

data class MagicCodeState(
    val code: String,
    val isLoading: Boolean,
    val errorMessageRes: Int?
)
