package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

/**
 * Data section of create-quick-login.
 */
@Serializable
data class QuickLoginCreateResponse(
    val quickLoginData: QuickLoginData
)
