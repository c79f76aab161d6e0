/*
 * Holds the string resource id of the first onboarding page's message.
 */
package online.calsarex.client.android.onboarding

import androidx.annotation.StringRes

data class OnboardingFirstScreenState(
    @StringRes val messageRes: Int,
)
