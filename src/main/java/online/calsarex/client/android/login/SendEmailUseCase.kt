package online.calsarex.client.android.login

import online.calsarex.client.android.core.RemoteConfigRepository

class SendEmailUseCase(
    val repository: LoginRepository,
    val remoteConfig: RemoteConfigRepository,
) {
    /**
     * Forwards to the repository as is; failures come back inside Result, not as exceptions.
     */
    suspend fun sendEmail(email: String, reason: String): Result<Unit> =
        repository.requestEmailVerification(email, reason)
}
