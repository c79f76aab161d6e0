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
}
