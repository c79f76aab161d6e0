package online.calsarex.client.android.core.auth

import online.calsarex.client.android.core.VpnConfig

/** Сессия заявки: ключ (publicRequestId), аккаунт из `LoginInfo` и сохранённый конфиг. */
data class AuthSession(
    val sessionKey: String,
    val account: AuthAccount?,
    val vpnConfig: VpnConfig?,
)
