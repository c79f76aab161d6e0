/*
 * Decides when to ask the user for an app review. A purchase marks a review as pending and emits a
 * request. Observers see only requests that pass the remote flag, done, pending and cooldown
 * checks. Marking a review shown clears the pending flag and starts the cooldown.
 */
package online.calsarex.client.android.appreview.domain

import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.remoteconfig.RemoteConfigRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

class AppReviewUseCase(
    private val repo: DataStoreRepository,
    private val productCapabilities: ProductCapabilitiesImpl,
    private val remoteConfigRepository: RemoteConfigRepository,
) {
    /**
     * Buffers one request for a slow collector; with no collector the emission is dropped, but the
     * stored pending flag still records it.
     */
    val reviewRequests = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
    )

    // Only lets review requests through when a review should actually be shown.
    fun observeReviewsToShow(): Flow<Unit> = reviewRequests.filter { shouldShowReview() }

    private suspend fun shouldShowReview(): Boolean {
        if (
            productCapabilities.remoteConfig.getBoolean("is_mobile_app_review_enabled").not()
        ) return false
        if (repo.isAppReviewDone()) return false
        if (!repo.isAppReviewPending()) return false

        return isCooldownPassed()
    }

    suspend fun isCooldownPassed(): Boolean {
        val cooldownDaysConfig = remoteConfigRepository.remoteConfig
            .getLong("mobile_app_review_cooldown_days")

        // A zero or negative config value falls back to 180 days; for example, 30 days gives
        // 2,592,000,000 ms.
        val cooldownDays = if (cooldownDaysConfig > 0) cooldownDaysConfig else 180L
        val cooldownMillis = cooldownDays * 24L * 60L * 60L * 1000L

        val lastShown = repo.getLastAppReviewShownTime()
        return lastShown + cooldownMillis < System.currentTimeMillis()
    }

    suspend fun markShown() {
        repo.clearAppReviewPending()
        // The cooldown runs from here.
        repo.setAppReviewShownTime(System.currentTimeMillis())
    }

    suspend fun markDone() {
        repo.setAppReviewDone()
    }

    suspend fun onPurchaseSucceeded() {
        repo.setAppReviewPending(true)
        // Emitted after the pending flag is stored, so the filter's pending check passes for this
        // request.
        reviewRequests.emit(Unit)
    }
}
