/*
 * Serializable wrapper whose request field may be null.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

@Serializable
data class QuickLoginCheckResponse(
    val request: LoginResponse?
)
