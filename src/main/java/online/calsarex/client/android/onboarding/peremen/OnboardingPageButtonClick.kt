package online.calsarex.client.android.onboarding.peremen

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import online.calsarex.client.android.onboarding.FirstAction

class OnboardingPageButtonClick(
    private val pageCount: Int,
    private val pagerState: PagerState,
    private val onAction: (FirstAction) -> Unit,
    private val scope: CoroutineScope,
    // 0: finish on the last page and scroll anyway; otherwise scroll only when not finishing
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // With pageCount 3, tapping on page 2 finishes, while tapping on page 1 scrolls to
                // page 2.
                if (pageCount == pagerState.currentPage + 1) onAction(FirstAction.FinishOnboarding)
                scope.launch {
                    // currentPage is read again when the coroutine runs, so the target follows the
                    // page at that moment, not at tap time.
                    pagerState.scrollToPage(pagerState.currentPage + 1)
                }
            }
            else -> {
                // Here finishing and scrolling never both happen, unlike variant 0.
                if (pageCount == pagerState.currentPage + 1) onAction(FirstAction.FinishOnboarding)
                else {
                    scope.launch {
                        pagerState.scrollToPage(pagerState.currentPage + 1)
                    }
                }
            }
        }
    }
}
