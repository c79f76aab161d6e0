package online.calsarex.client.android.payment.domain;

import awg.analytics.AnalyticsTracker;

import io.ktor.http.cio.CIOMultipartDataBase;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.StandaloneCoroutine;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import kotlin.math.MathKt;

import online.calsarex.client.android.appreview.domain.AppReviewUseCase;

/**
 * Holds its own coroutine scope, so its work is not tied to a UI lifecycle.
 */
public final class PaymentSuccessMonitor {
    public final AccountSnapshotUseCase useCase;
    public final AnalyticsTracker analyticsTracker;
    public final AppReviewUseCase appReviewUseCase;
    /**
     * Stays null until a job is assigned.
     */
    public StandaloneCoroutine job;
    public final CIOMultipartDataBase scope;

    public PaymentSuccessMonitor(AccountSnapshotUseCase useCase, AnalyticsTracker analyticsTracker, AppReviewUseCase appReviewUseCase) {
        this.useCase = useCase;
        this.analyticsTracker = analyticsTracker;
        this.appReviewUseCase = appReviewUseCase;
        DefaultScheduler scheduler = Dispatchers.Default;
        // SupervisorJob keeps one failed child from cancelling the scope or its siblings. Work
        // runs on the IO dispatcher.
        this.scope = JobKt.CoroutineScope(MathKt.plus(JobKt.SupervisorJob$default(), DefaultIoScheduler.INSTANCE));
    }
}
