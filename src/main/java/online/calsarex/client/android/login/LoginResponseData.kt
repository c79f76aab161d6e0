/*
 * Wraps the login reply, which the JSON nests under the key request.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

@Serializable
internal data class LoginResponseData(
    val request: LoginResponse
)
