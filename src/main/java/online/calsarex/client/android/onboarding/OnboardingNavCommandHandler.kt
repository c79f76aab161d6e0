package online.calsarex.client.android.onboarding

import androidx.navigation.NavHostController

import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination

/**
 * The onboarding graph's command handler: the pair holds the NavHostController and the
 * OnboardingNavigator. A handled command is reset to Idle, unless a newer one replaced it meanwhile.
 */
fun Pair<NavHostController, OnboardingNavigator>.handleFirstCommand(command: NavCommand) {
    val (navController, navigator) = this
    when (command) {
        OnboardingNavCommand.NavToNext -> navController.navigate(OnboardingSecondDestination)
        // Login and main replace the whole back stack, so Back cannot return to onboarding.
        OnboardingNavCommand.NavToLogin -> navController.navigate(LoginGraph) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
        OnboardingNavCommand.NavToMain -> navController.navigate(MainGraph) {
            popUpTo(navController.graph.id) { inclusive = true }
        }
        is NavCommand.OpenTgChannel -> navController.navigate(TgChannelDestination(command.channel))
        is NavCommand.OpenTgBot -> navController.navigate(TgBotDestination(command.bot, command.payload))
        else -> return
    }
    navigator.navCommandFlow.compareAndSet(command, NavCommand.Idle)
}

/** The magic-code and pager pages send the same onboarding commands. */
fun Pair<NavHostController, OnboardingNavigator>.handleMagicCommand(command: NavCommand) = handleFirstCommand(command)
