package online.calsarex.client.android.core.auth

/** Данные аккаунта сессии — читаются из `LoginInfo`. */
data class AuthAccount(
    val paidUntil: Long,
    val paymentLink: String,
    val publicRequestId: String,
    val simplifiedStatus: String?,
    val userEmail: String?,
    val autoRenewal: Boolean,
)
