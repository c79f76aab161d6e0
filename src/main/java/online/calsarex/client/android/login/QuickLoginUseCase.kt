package online.calsarex.client.android.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.main.data.AccountRepository

class QuickLoginUseCase(
    private val repository: LoginRepository,
    private val remoteConfig: RemoteConfigRepository,
    private val mapper: LoginMapper,
    private val accountRepository: AccountRepository
) {
    /**
     * Runs the repository call on Dispatchers.IO, so main-thread callers are not blocked; failures
     * come back inside the Result.
     */
    suspend fun checkLoginStatus(code: String): Result<QuickLoginCheckResponse> {
        return withContext(Dispatchers.IO) {
            repository.checkQuickLoginStatus(code)
        }
    }
}
