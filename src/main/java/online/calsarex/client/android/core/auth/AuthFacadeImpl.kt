/*
 * Stores and rebuilds the app's auth state through DataStoreRepository. Three modes can be
 * written: request auth (a request id with a serialized VpnConfig, later joined by LoginInfo), a
 * raw static config, and a guest flag. getState picks the first present in the order session,
 * static config, guest. The save methods clear some data of the other modes so that lower modes
 * are not hidden by stale higher ones. Saving login info also sets the analytics user id and
 * reports subscription expiry to the notifications manager.
 */
package online.calsarex.client.android.core.auth

import awg.analytics.AnalyticsTracker
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.LoginInfo
import online.calsarex.client.android.core.VpnConfig

/** Сохранение/логаут/чтение auth-артефактов — через `DataStoreRepository` ядра. */
class AuthFacadeImpl(
    val dataStoreRepository: DataStoreRepository,
    accountMapper: AuthAccountMapper,
    sessionMapper: AuthSessionMapper,
    val magicConfigMapper: MagicConfigMapper,
    val subscriptionNotificationsManager: SubscriptionExpirationNotificationsManagerImpl,
    val analyticsTracker: AnalyticsTracker,
) {

    suspend fun getSession(): AuthSession? {
        val loginInfo = dataStoreRepository.getLoginData()
        val requestId = dataStoreRepository.getRequestId()
        // A config that fails to decode becomes null instead of throwing.
        val vpnConfig = dataStoreRepository.getMagicConfigRaw()?.let { raw ->
            runCatching { magicConfigMapper.json.decodeFromString(VpnConfig.serializer(), raw) }.getOrNull()
        }
        val account = loginInfo?.let {
            AuthAccount(
                paidUntil = it.paidUntil,
                paymentLink = it.paymentLink,
                publicRequestId = it.publicRequestId,
                simplifiedStatus = it.simplifiedStatus,
                userEmail = it.user?.email,
                autoRenewal = it.autoRenewal,
            )
        }
        // The LoginInfo id wins over the bare request id, so with no LoginInfo and request id "r1"
        // the session is ("r1", null account, config). With neither stored, there is no session.
        val sessionKey = loginInfo?.publicRequestId ?: requestId ?: return null
        return AuthSession(sessionKey, account, vpnConfig)
    }

    suspend fun getState(): AuthState {
        val session = getSession()
        val staticConfigPayload = dataStoreRepository.getStaticAuthConfig()
        val isGuestMode = dataStoreRepository.isGuestMode()
        // All three values are read first, but only the highest-priority one present decides the
        // state.
        return when {
            session != null -> AuthState.AuthorizedRequest(session)
            staticConfigPayload != null -> AuthState.AuthorizedStaticConfig(staticConfigPayload)
            isGuestMode -> AuthState.Guest
            else -> AuthState.Empty
        }
    }

    suspend fun saveRequestAuth(requestId: String, vpnConfig: VpnConfig?) {
        // A null config is saved through orEmpty rather than left unset.
        val rawConfig = vpnConfig?.let { magicConfigMapper.json.encodeToString(VpnConfig.serializer(), it) }.orEmpty()
        dataStoreRepository.saveRequestId(requestId)
        dataStoreRepository.saveMagicConfigRaw(rawConfig)
        dataStoreRepository.clearStaticAuthConfig()
        dataStoreRepository.setGuestMode(false)
        analyticsTracker.setUserId(requestId)
    }

    suspend fun saveStaticConfigAuth(configRaw: String) {
        dataStoreRepository.saveStaticAuthConfig(configRaw)
        // Request data must go, because any surviving session would outrank this config in
        // getState.
        dataStoreRepository.clearRequestAuthData()
        dataStoreRepository.setGuestMode(false)
    }

    suspend fun saveLoginInfo(loginInfo: LoginInfo) {
        val vpnConfig: VpnConfig? = null
        val requestId = dataStoreRepository.getRequestId()
        val configRaw = dataStoreRepository.getMagicConfigRaw()
        // Сохранённый конфиг остаётся, только если он принадлежит той же заявке
        val updatedConfigRaw = vpnConfig
            ?.let { magicConfigMapper.json.encodeToString(VpnConfig.serializer(), it) }
            ?.takeIf { it.isNotEmpty() }
            ?: if (requestId == loginInfo.publicRequestId) configRaw else null

        dataStoreRepository.saveLoginData(loginInfo)
        // The old config is kept only when the stored request id equals the login's
        // publicRequestId; otherwise it is overwritten.
        dataStoreRepository.saveMagicConfigRaw(updatedConfigRaw.orEmpty())
        dataStoreRepository.clearStaticAuthConfig()

        analyticsTracker.setUserId(loginInfo.publicRequestId)
        val paidUntil = loginInfo.paidUntil
        // paidUntil is converted from seconds to milliseconds, so 1700 becomes 1,700,000.
        // Auto-renewal or a non-positive value passes null instead.
        val expirationTimeMillis = if (loginInfo.autoRenewal || paidUntil <= 0L) {
            null
        } else {
            paidUntil * 1000L
        }
        subscriptionNotificationsManager.onExpirationUpdated(expirationTimeMillis)
    }

    suspend fun setGuestMode(enabled: Boolean) {
        // Both other modes outrank guest in getState, so they are wiped when it is enabled.
        // Disabling only flips the flag.
        if (enabled) {
            dataStoreRepository.clearRequestAuthData()
            dataStoreRepository.clearStaticAuthConfig()
        }
        dataStoreRepository.setGuestMode(enabled)
    }

    suspend fun clearAuth() {
        dataStoreRepository.clearAuthData()
        dataStoreRepository.clearStaticAuthConfig()
        analyticsTracker.setUserId(null)
    }
}
