package online.calsarex.client.android.onboarding

import online.calsarex.client.android.navigation.NavCommand

/**
 * Onboarding's own navigation commands, on top of the app-wide NavCommand set.
 */
sealed class OnboardingNavCommand : NavCommand() {

    data object NavToLogin : OnboardingNavCommand()

    data object NavToMain : OnboardingNavCommand()

    data object NavToNext : OnboardingNavCommand()
}
