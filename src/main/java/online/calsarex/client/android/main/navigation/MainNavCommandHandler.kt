/*
 * Turns each navigation command into one NavHostController call for the main graph: a navigate to
 * a route object, a popBackStack, or the shared payment navigation. Commands without data are
 * matched by equality against their singleton instances, and commands with data are matched by
 * type so their fields can fill the route. MainNavigator and this handler share
 * navigator.navCommandFlow. The navigator writes a command into it, and the handler writes Idle
 * back after acting on it.
 */
package online.calsarex.client.android.main.navigation

import androidx.navigation.NavHostController
import online.calsarex.client.android.appreview.navigation.AppReviewDestination
import online.calsarex.client.android.changeserver.navigation.ChangeServerDestination
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.ProfileGraph
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.requestdeleted.navigation.RequestDeletedDestination
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.navigation.SupportFaqDestination
import online.calsarex.client.android.support.navigation.SupportNavCommand
import online.calsarex.client.android.support.navigation.SupportUpsaleDestination

/**
 * Performs on the nav controller the commands that MainNavigator publishes for the main graph,
 * then resets the navigator to Idle so that the same command can be sent again.
 */
class MainNavCommandHandler(
    private val navController: NavHostController,
    private val navigator: MainNavigator,
) {
    /**
     * The branches are checked in order and the first match wins. A command that matches none of
     * them falls through to else and does nothing, apart from the Idle write at the end.
     */
    fun handleCommand(command: NavCommand) {
        when (command) {
            // Returns before the final write, so handling Idle leaves the navigator's flow
            // untouched.
            NavCommand.Idle -> return
            // The main screen's payment command and the support feature's payment command both
            // lead to the same payment navigation, so either feature can open it.
            MainNavCommand.NavToPayment.INSTANCE, SupportNavCommand.NavigateToPayment -> navController.navigateToPayment()
            // Logout leaves the main graph for good
            MainNavCommand.LogOut.INSTANCE -> navController.navigate(LoginGraph) { popUpTo(MainGraph) { inclusive = true } }
            // Each singleton command from here to NavigateToProfile opens exactly one serializable
            // route object with no arguments.
            MainNavCommand.OpenExitDialog.INSTANCE -> navController.navigate(ExitDialogDestination)
            // Pops the top entry. The Boolean result of popBackStack is ignored, so an empty back
            // stack is not reported here.
            NavCommand.Back -> navController.popBackStack()
            MainNavCommand.OpenChangeServerDialog.INSTANCE -> navController.navigate(ChangeServerDestination)
            MainNavCommand.OpenPremiumAppliedNotification.INSTANCE -> navController.navigate(MainPremiumAppliedNotificationDestination)
            MainNavCommand.OpenPremiumAd.INSTANCE -> navController.navigate(MainPremiumAdDestination)
            MainNavCommand.OpenDailyLimitBanner.INSTANCE -> navController.navigate(MainDailyLimitDestination)
            MainNavCommand.OpenSubscriptionExpiredBanner.INSTANCE -> navController.navigate(MainSubscriptionExpiredDestination)
            MainNavCommand.NavigateToProfile.INSTANCE -> navController.navigate(ProfileGraph)
            is NavCommand.AppUpdate -> navController.navigate(AppUpdateDestination(command.updateLink))
            is NavCommand.OpenTgChannel -> navController.navigate(TgChannelDestination(command.channel))
            is NavCommand.OpenTgBot -> navController.navigate(TgBotDestination(command.bot, command.payload))
            // Commands from the shared NavCommand set that carry no payload are compared by
            // equality, like the main singletons.
            NavCommand.KeyRebind -> navController.navigate(KeyRebindGraph)
            NavCommand.RequestDeleted -> navController.navigate(RequestDeletedDestination)
            NavCommand.NavigateToSupportFaqScreen -> navController.navigate(SupportFaqDestination)
            NavCommand.NavigateToSupportUpsaleScreen -> navController.navigate(SupportUpsaleDestination)
            NavCommand.NavigateToSupportWarningDialog -> navController.navigate(SupportDisconnectWarningDestination)
            NavCommand.OpenAppReviewSheet -> navController.navigate(AppReviewDestination)
            else -> Unit
        }
        // Runs after every branch except Idle, including else, so even a command with no matching
        // branch is cleared from the flow.
        navigator.navCommandFlow.value = NavCommand.Idle
    }
}
