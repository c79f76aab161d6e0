/*
 * Serializable error payload whose code and localized message both default to null.
 */
package online.calsarex.client.android.vlesskey.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VlessKeyErrorDto(
    val code: String? = null,
    val localizedMessage: String? = null
)
