package online.calsarex.client.android.onboarding

/**
 * Every input the first onboarding page and the brand pagers send to their view model.
 */
sealed class FirstAction {

    data object FinishOnboarding : FirstAction()

    /**
     * Stateless action. Equality depends only on type, so the constant hash always agrees with equals.
     */
    data object LoginAsGuest : FirstAction()

    /**
     * Stateless action compared by type alone; any two instances are equal and share one fixed hash.
     */
    data object NavToNext : FirstAction()

    data object OpenTgChannel : FirstAction()
}
