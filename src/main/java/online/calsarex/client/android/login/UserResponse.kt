/*
 * Serializable response holding an optional email that is null when absent.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(val email: String? = null)
