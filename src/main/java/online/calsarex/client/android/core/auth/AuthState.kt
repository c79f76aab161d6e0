/*
 * Authorization states: a request session, a raw static config, a guest, or empty.
 */
package online.calsarex.client.android.core.auth

sealed interface AuthState {
    data class AuthorizedRequest(val session: AuthSession) : AuthState
    data class AuthorizedStaticConfig(val rawConfig: String) : AuthState
    data object Guest : AuthState
    data object Empty : AuthState
}
