package online.calsarex.client.android.payment.domain

import awg.analytics.AnalyticsTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import online.calsarex.client.android.appreview.domain.AppReviewUseCase
import online.calsarex.client.android.main.domain.Status

/**
 * Holds its own coroutine scope, so its work is not tied to a UI lifecycle.
 */
class PaymentSuccessMonitor(
    val useCase: AccountSnapshotUseCase,
    val analyticsTracker: AnalyticsTracker,
    val appReviewUseCase: AppReviewUseCase,
) {
    /**
     * Stays null until a job is assigned.
     */
    var job: Job? = null
    // SupervisorJob keeps one failed child from cancelling the scope or its siblings. Work
    // runs on the IO dispatcher.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Watches the account after a payment left the app: the previous watch is cancelled, the
     * account as it was is kept, then it is refreshed every POLL_INTERVAL_MS until paid_until moves
     * on or the status turns paid, at most POLL_ATTEMPTS times. A payment seen is stored as the
     * account (which moves the expiry reminders), logged, and asks for an app review.
     */
    fun restart() {
        job?.cancel()
        job = scope.launch {
            val before = useCase.getAccountSnapshot()
            repeat(POLL_ATTEMPTS) {
                delay(POLL_INTERVAL_MS)
                val now = useCase.refreshAccountSnapshot() ?: return@repeat
                val paidUntilMoved = now.paidUntil != null &&
                    (before?.paidUntil == null || now.paidUntil.isAfter(before.paidUntil))
                val turnedPaid = now.status == Status.PAID && before?.status != Status.PAID
                if (paidUntilMoved || turnedPaid) {
                    // Storing the account resets the review answer as a sign-in does; a payment of
                    // the same account keeps it.
                    val reviewDone = useCase.accountRepository.dataStoreRepository.isAppReviewDone()
                    useCase.accountRepository.saveAccount(now)
                    if (reviewDone) useCase.accountRepository.dataStoreRepository.setAppReviewDone()
                    analyticsTracker.logEvent("web_payment_succeeded")
                    appReviewUseCase.onPurchaseSucceeded()
                    return@launch
                }
            }
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 5_000L
        const val POLL_ATTEMPTS = 60
    }
}
