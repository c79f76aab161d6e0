/*
 * Fetches the account and turns a failed result into null, and the two methods differ only in the
 * flag given to the repository.
 */
package online.calsarex.client.android.payment.domain

import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.main.domain.AccountInfoDomainModel

class AccountSnapshotUseCase(
    val accountRepository: AccountRepository,
) {
    /**
     * Null means either a failure or a success with no account.
     */
    suspend fun getAccountSnapshot(): AccountInfoDomainModel? {
        return accountRepository.getAccountResult(false)
            .getOrNull()
    }

    suspend fun refreshAccountSnapshot(): AccountInfoDomainModel? {
        return accountRepository.getAccountResult(true)
            .getOrNull()
    }
}
