/*
 * Holds the decoded login reply, with SerialName mapping the snake_case JSON keys onto camelCase
 * Kotlin properties.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON may leave out user, isBrandNew and autoRenewal, and they then fall back to null or
 * false.
 */
@Serializable
data class LoginResponse(
    @SerialName("paid_until") val paidUntil: String?,
    @SerialName("payment_link") val paymentLink: String,
    @SerialName("public_request_id") val publicRequestId: String,
    @SerialName("simplified_status") val simplifiedStatus: String?,
    val user: UserResponse? = null,
    @SerialName("is_brand_new") val isBrandNew: Boolean = false,
    @SerialName("auto_renewal") val autoRenewal: Boolean = false
)
