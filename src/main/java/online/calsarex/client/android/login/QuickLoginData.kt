/*
 * Serializable code and expiry string as returned by quick-login creation.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

@Serializable
data class QuickLoginData(
    val code: String,
    val expiresAt: String
)
