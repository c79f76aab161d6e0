/*
 * Serializable wrapper that nests a LoginResponse under the request key.
 */
package online.calsarex.client.android.main.data

import kotlinx.serialization.Serializable
import online.calsarex.client.android.login.LoginResponse

@Serializable
data class AccountResponse(
    val request: LoginResponse
)
