package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

/**
 * Body of check-quick-login: the quick login code shown on the other device.
 */
@Serializable
data class QuickLoginCheckRequest(
    val quickCode: String
)
