/*
 * Verifies an email and one-time code through the account repository and hands the result back
 * unchanged. When the returned account is marked brand new, it also logs a registration event to
 * both analytics trackers.
 */
package online.calsarex.client.android.login

import android.os.Bundle

import awg.analytics.AnalyticsTracker

import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.main.data.AccountRepository
import online.calsarex.client.android.main.domain.AccountInfoDomainModel

class SendCodeUseCase(
    private val accountRepository: AccountRepository,
    val remoteConfig: RemoteConfigRepository,
    private val analyticsTracker: AnalyticsTracker
) {
    suspend fun sendCode(
        email: String,
        otp: String
    ): Result<AccountInfoDomainModel?> {
        // A failed result or a null account skips analytics, since isBrandNew must be exactly
        // true.
        return accountRepository.verifyCodeResult(email, otp).also {
            if (it.getOrNull()?.isBrandNew == true) {
                // The same event name goes to both Firebase and Galdelia.
                analyticsTracker.firebaseAnalytics.logEvent("auth_user_registered", Bundle())
                analyticsTracker.galdelia.eventWithName("auth_user_registered")
            }
        }
    }
}
