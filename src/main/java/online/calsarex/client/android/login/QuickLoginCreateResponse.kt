package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

@Serializable
data class QuickLoginCreateResponse(
    val quickLoginData: QuickLoginData
)
