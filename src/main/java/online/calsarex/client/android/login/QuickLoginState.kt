/*
 * Holds the quick-login URL, its code and a counter.
 */
package online.calsarex.client.android.login

data class QuickLoginState(
    val quickLoginUrl: String,
    val code: String,
    val counter: Int
)
