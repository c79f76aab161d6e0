/*
 * Maps login and account responses to AccountInfoDomainModel and keeps a local copy of the
 * account. Quick-login and email-code results go through persistResult, which maps them and saves
 * them through authFacade. getAccountResult returns that saved copy unless a refresh is forced;
 * otherwise it fetches with the stored request id. Errors come back as Result.failure, but
 * CancellationException is rethrown so coroutine cancellation still reaches the caller.
 */
package online.calsarex.client.android.main.data

import awg.network.Mapper
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.LoginInfo
import awg.share.data_store.models.User

import java.util.concurrent.CancellationException

import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.login.LoginRepository
import online.calsarex.client.android.login.LoginResponse
import online.calsarex.client.android.main.MainApi
import online.calsarex.client.android.main.domain.AccountInfoDomainModel

class AccountRepository(
    val mainApi: MainApi,
    val loginRepository: LoginRepository,
    val authFacade: AuthFacadeImpl,
    val dataStoreRepository: DataStoreRepository,
    private val mapper: AccountMapper,
    val apiMapper: Mapper,
    val subscriptionNotificationsManager: SubscriptionExpirationNotificationsManagerImpl,
) {
    suspend fun checkQuickLoginResult(quickCode: String): Result<AccountInfoDomainModel?> {
        return loginRepository.checkQuickLogin(quickCode)
            .fold(
                onSuccess = { result ->
                    if (result == null) {
                        // fold is inline, so this return leaves checkQuickLoginResult itself: a
                        // null result means no account yet, and nothing is saved.
                        return Result.success(null)
                    }

                    persistResult(Result.success(result))
                },
                onFailure = { throwable ->
                    Result.failure(throwable)
                },
            )
    }

    suspend fun getAccountResult(forceRefresh: Boolean): Result<AccountInfoDomainModel> {
        // With forceRefresh false, a readable cached account is returned without any network call.
        if (!forceRefresh) {
            val cached = getCachedAccount()
            if (cached != null) {
                return Result.success(cached)
            }
        }

        // A request id that is blank after trimming, such as "  ", counts as missing and fails
        // with "missing auth session".
        val requestId = authFacade.dataStoreRepository.getRequestId()
            ?.trim()
            ?.takeIf { value -> value.isNotEmpty() }
            ?: return Result.failure(IllegalStateException("missing auth session"))

        val response = runCatching { mainApi.getAccountInfo(requestId) }.getOrElse { throwable ->
            return Result.failure(throwable)
        }

        // The response is mapped to AccountResponse and its request field to the domain model; a
        // mapping error becomes a failure. The fetched account is not written to the cache here.
        return runCatching { apiMapper.map<AccountResponse>(response).request }
            .mapCatching(mapper::map)
    }

    suspend fun verifyCodeResult(
        deviceId: String,
        code: String,
    ): Result<AccountInfoDomainModel?> {
        return persistResult(loginRepository.checkEmailOtp(deviceId, code))
    }

    suspend fun fetchMagicAccountResult(magicToken: String): Result<AccountInfoDomainModel> {
        // Unlike the quick-login and email-code paths, the account from a magic token is mapped
        // but not saved.
        return loginRepository.getAccountData(magicToken)
            .mapCatching(mapper::map)
    }

    suspend fun clearAccount() {
        dataStoreRepository.clearLoginData()
        // Clearing the login data alone would leave expiration reminders scheduled, so pending
        // ones are cancelled and their stored expiration time is cleared too.
        subscriptionNotificationsManager.scheduler.cancelAll()
        subscriptionNotificationsManager.storeRepository.clearExpirationMillis()
    }

    suspend fun persistResult(result: Result<LoginResponse>): Result<AccountInfoDomainModel?> {
        // A failed input result is passed on unchanged without mapping or saving.
        val response = result.getOrElse { throwable ->
            return Result.failure(throwable)
        }

        return try {
            val mapped = mapper.map(response)
            saveAccount(mapped)
            Result.success(mapped)
        } catch (e: CancellationException) {
            // Cancellation must not be turned into a Result.failure, or a cancelled coroutine
            // would keep running as if it had only hit an error.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // A cache that cannot be read or mapped counts as no cache.
    suspend fun getCachedAccount(): AccountInfoDomainModel? {
        return try {
            authFacade.dataStoreRepository.getLoginData()
                ?.let(mapper::map)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    suspend fun saveAccount(account: AccountInfoDomainModel) {
        authFacade.saveLoginInfo(
            LoginInfo(
                account.paidUntil?.epochSecond ?: -1L,
                account.paymentLink,
                account.publicRequestId,
                account.simplifiedStatus ?: account.status.toLegacyStatus(),
                account.email.takeIf { email -> email.isNotEmpty() }?.let(::User),
                account.isBrandNew,
                account.autoRenewal,
            ),
        )
    }

    private fun online.calsarex.client.android.main.domain.Status.toLegacyStatus(): String {
        return when (this) {
            online.calsarex.client.android.main.domain.Status.TRIAL -> "trial"
            online.calsarex.client.android.main.domain.Status.PAID -> "paid"
            online.calsarex.client.android.main.domain.Status.BLOCKED -> "blocked"
            online.calsarex.client.android.main.domain.Status.DELETED -> "deleted"
            online.calsarex.client.android.main.domain.Status.NEW -> "new"
            online.calsarex.client.android.main.domain.Status.MAGIC -> "magic"
        }
    }
}
