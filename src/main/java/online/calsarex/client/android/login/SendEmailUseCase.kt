package online.calsarex.client.android.login

import online.calsarex.client.android.core.RemoteConfigRepository

class SendEmailUseCase(
    val repository: LoginRepository,
    val remoteConfig: RemoteConfigRepository,
) {
    /**
     * Forwards to the repository as is; failures come back inside Result, not as exceptions.
     */
    suspend fun sendEmail(email: String, inviteCode: String?): Result<SendEmailResponse> =
        repository.requestEmailVerification(email, inviteCode)

    /**
     * Sends the code and gives the account it was sent for; a failure is thrown.
     */
    suspend fun sendEmailAndGetId(email: String, inviteCode: String? = null): SendEmailResponse =
        sendEmail(email, inviteCode).getOrThrow()
}
