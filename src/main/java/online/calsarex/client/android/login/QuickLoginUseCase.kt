/*
 * Runs the quick-login repository calls on the IO dispatcher. getLoginCode issues a code and turns
 * its expiry string into the time left. checkLoginStatus asks the account repository about a code.
 */
package online.calsarex.client.android.login

import java.time.Instant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.main.domain.AccountInfoDomainModel

class QuickLoginUseCase(
    private val repository: LoginRepository,
    val remoteConfig: RemoteConfigRepository,
    private val mapper: LoginMapper,
    private val accountRepository: AccountRepository
) {
    suspend fun checkLoginStatus(code: String): Result<AccountInfoDomainModel?> {
        return withContext(Dispatchers.IO) {
            // Returns the account repository's Result unchanged; only the thread changes.
            accountRepository.checkQuickLoginResult(code)
        }
    }

    /**
     * Issues a new code with the time it stays valid; null when the code can't be had.
     */
    suspend fun getLoginCode(): LoginCode? = withContext(Dispatchers.IO) {
        // A failed createQuickLogin call becomes null rather than an exception.
        repository.createQuickLogin().getOrNull()?.let { data ->
            val expiresAt = runCatching { Instant.parse(data.expiresAt).toEpochMilli() }.getOrNull()
            // An expiry 10 s ahead gives timeLeftMs of about 10000; a past or unparsable expiry
            // makes the difference negative, which is clamped to 0.
            LoginCode(data.code, ((expiresAt ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L))
        }
    }

    data class LoginCode(val code: String, val timeLeftMs: Long)
}
