/*
 * Serializable policies config whose message and links default to empty strings when absent.
 */
package online.calsarex.client.android.main.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PoliciesConfigModel(
    val message: String = "",
    val termsLink: String = "",
    val privacyPolicyLink: String = "",
)
