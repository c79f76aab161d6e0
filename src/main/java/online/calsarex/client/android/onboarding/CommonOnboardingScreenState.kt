/*
 * Immutable state that holds the list of onboarding screen items, in order.
 */
package online.calsarex.client.android.onboarding

data class CommonOnboardingScreenState(
    val screens: List<CommonOnboardingScreenItem>,
)
