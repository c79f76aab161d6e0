/*
 * Reads the account's payment link, calling the repository with false.
 */
package online.calsarex.client.android.payment.domain

import online.calsarex.client.android.main.data.AccountRepository

class UseCase(
    val accountRepository: AccountRepository,
) {

    /**
     * A failure, a missing account or a missing link all give an empty string.
     */
    suspend fun getPaymentLink(): String {
        return accountRepository.getAccountResult(false).map { accountUiState ->
            accountUiState?.paymentLink
        }.getOrNull() ?: ""
    }
}
