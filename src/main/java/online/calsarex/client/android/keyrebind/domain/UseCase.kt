/*
 * Rebinds the key for the stored request id and, only on success, clears the pending-rebind flag
 * in the data store.
 */
package online.calsarex.client.android.keyrebind.domain

import awg.network.ConfigResponse
import online.calsarex.client.android.core.DeletedRequestPolicy
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.keyrebind.data.KeyRebindRepository
import online.calsarex.client.android.main.domain.MainUseCase

class UseCase(
    private val repository: KeyRebindRepository,
    private val authFacade: AuthFacadeImpl,
    val mainUseCase: MainUseCase,
    private val deletedRequestPolicy: DeletedRequestPolicy,
) {
    suspend fun rebindKey(): Result<ConfigResponse> {
        // With no stored request id it fails at once, without calling the repository.
        val requestId = authFacade.dataStoreRepository.getRequestId()
            ?: return Result.failure(IllegalStateException("missing auth session"))
        // A failed Result passes through unchanged and leaves the pending flag as it was.
        return repository.rebindKey(requestId)
            .onSuccess {
                // The rebind went through, so nothing is pending any more.
                authFacade.dataStoreRepository.setKeyRebindPending(false)
            }
    }
}
