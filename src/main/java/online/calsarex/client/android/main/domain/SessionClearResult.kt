/*
 * A closed set of exactly two singleton outcomes: NavigateToLogin and RequiresRestart.
 */
package online.calsarex.client.android.main.domain

sealed interface SessionClearResult {
    data object NavigateToLogin : SessionClearResult

    data object RequiresRestart : SessionClearResult
}
