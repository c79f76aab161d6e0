/*
 * Serializable login response that maps snake_case keys to camelCase fields.
 */
package online.calsarex.client.android.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import awg.share.data_store.models.User

/**
 * Only user has a default, so with default settings it alone may be absent.
 */
@Serializable
data class LoginInfo(
    @SerialName("paid_until")
    val paidUntil: Long,
    @SerialName("payment_link")
    val paymentLink: String,
    @SerialName("public_request_id")
    val publicRequestId: String,
    @SerialName("simplified_status")
    val simplifiedStatus: String?,
    val user: User? = null,
)
