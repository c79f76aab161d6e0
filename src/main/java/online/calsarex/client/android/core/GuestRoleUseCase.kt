package online.calsarex.client.android.core

import awg.share.data_store.DataStoreRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState

class GuestRoleUseCase(
    val repo: DataStoreRepository,
    val authFacade: AuthFacadeImpl,
    val remoteConfig: RemoteConfigRepository,
) {
    suspend fun setGuestMode(isGuest: Boolean) {
        // The saved proxy type goes back to 0 on both entering and leaving guest mode.
        repo.saveSelectedProxyType(0)

        authFacade.setGuestMode(isGuest)
    }

    suspend fun isGuestMode(): Boolean{
        return authFacade.getState() is AuthState.Guest
    }

    /**
     * Payment belongs to an account: a guest who opens the paywall or another way to pay leaves
     * guest mode. The paywall's first check passes [onPaywallStart] = true.
     */
    suspend fun verifyGuestRoleIfNeeded(onPaywallStart: Boolean = false) {
        if (isGuestMode()) setGuestMode(false)
    }
}
