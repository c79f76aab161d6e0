/*
 * Turns navigation destinations into navigation commands and publishes each one through a state
 * flow that observers collect. navigateToRoute compares the destination with known singleton
 * destinations by equals, or checks its type for destinations that carry data such as an update
 * link, a channel, or a bot with a payload, and picks the matching command. Any destination it
 * does not recognise yields NavCommand.Idle. The flow starts at Idle and holds only the latest
 * command.
 */
package online.calsarex.client.android.main.navigation;

import online.calsarex.client.android.changeserver.navigation.ChangeServerDestination;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.appreview.navigation.AppReviewDestination;
import online.calsarex.client.android.navigation.AppUpdateDestination;
import online.calsarex.client.android.navigation.KeyRebindGraph;
import online.calsarex.client.android.navigation.LoginGraph;
import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.navigation.NavigateBack;
import online.calsarex.client.android.navigation.RouteNavigator;
import online.calsarex.client.android.navigation.TgBotDestination;
import online.calsarex.client.android.navigation.TgChannelDestination;
import online.calsarex.client.android.payment.navigation.PaymentDestination;
import online.calsarex.client.android.profile.navigation.ProfileDestination;
import online.calsarex.client.android.requestdeleted.navigation.RequestDeletedDestination;
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination;
import online.calsarex.client.android.support.navigation.SupportFaqDestination;
import online.calsarex.client.android.support.navigation.SupportUpsaleDestination;

import vpn.base.navigation.VpnnDestinations;

public final class MainNavigator implements RouteNavigator {
    /**
     * Being a StateFlow, it keeps just the latest command, so a collector that starts late
     * receives that one value and none of the earlier ones.
     */
    public final MutableStateFlow<NavCommand> navCommandFlow = StateFlowKt.MutableStateFlow(NavCommand.Idle.INSTANCE);

    public MutableStateFlow<NavCommand> getNavCommandFlow() {
        return this.navCommandFlow;
    }

    /**
     * Destinations are tested in a fixed order, the first match wins, and exactly one command is
     * written at the end; destination must not be null, because its equals method is called first.
     */
    public void navigateToRoute(VpnnDestinations destination) {
        NavCommand navCommand;
        if (destination.equals(PaymentDestination.INSTANCE)) {
            navCommand = MainNavCommand.NavToPayment.INSTANCE;
        } else if (destination.equals(LoginGraph.INSTANCE)) {
            navCommand = MainNavCommand.LogOut.INSTANCE;
        } else if (destination.equals(ExitDialogDestination.INSTANCE)) {
            navCommand = MainNavCommand.OpenExitDialog.INSTANCE;
        } else if (destination.equals(NavigateBack.INSTANCE)) {
            navCommand = NavCommand.Back.INSTANCE;
        } else if (destination instanceof AppUpdateDestination) {
            navCommand = new NavCommand.AppUpdate(((AppUpdateDestination) destination).getUpdateLink());
        } else if (destination instanceof TgChannelDestination) {
            navCommand = new NavCommand.OpenTgChannel(((TgChannelDestination) destination).getChannel());
        } else if (destination instanceof TgBotDestination) {
            // The bot command takes two values from the destination, the bot and its payload, in
            // that order.
            TgBotDestination tgBotDestination = (TgBotDestination) destination;
            navCommand = new NavCommand.OpenTgBot(tgBotDestination.getBot(), tgBotDestination.getPayload());
        } else if (destination.equals(ChangeServerDestination.INSTANCE)) {
            navCommand = MainNavCommand.OpenChangeServerDialog.INSTANCE;
        } else if (destination.equals(KeyRebindGraph.INSTANCE)) {
            navCommand = NavCommand.KeyRebind.INSTANCE;
        } else if (destination.equals(RequestDeletedDestination.INSTANCE)) {
            navCommand = NavCommand.RequestDeleted.INSTANCE;
        } else if (destination.equals(MainPremiumAppliedNotificationDestination.INSTANCE)) {
            navCommand = MainNavCommand.OpenPremiumAppliedNotification.INSTANCE;
        } else if (destination.equals(MainPremiumAdDestination.INSTANCE)) {
            navCommand = MainNavCommand.OpenPremiumAd.INSTANCE;
        } else if (destination.equals(MainDailyLimitDestination.INSTANCE)) {
            navCommand = MainNavCommand.OpenDailyLimitBanner.INSTANCE;
        } else if (destination.equals(MainSubscriptionExpiredDestination.INSTANCE)) {
            navCommand = MainNavCommand.OpenSubscriptionExpiredBanner.INSTANCE;
        } else if (destination.equals(ProfileDestination.INSTANCE)) {
            navCommand = MainNavCommand.NavigateToProfile.INSTANCE;
        } else if (destination.equals(SupportFaqDestination.INSTANCE)) {
            navCommand = NavCommand.NavigateToSupportFaqScreen.INSTANCE;
        } else if (destination.equals(SupportUpsaleDestination.INSTANCE)) {
            navCommand = NavCommand.NavigateToSupportUpsaleScreen.INSTANCE;
        } else if (destination.equals(SupportDisconnectWarningDestination.INSTANCE)) {
            navCommand = NavCommand.NavigateToSupportWarningDialog.INSTANCE;
        } else {
            // Final check: AppReviewDestination opens the review sheet, and every other
            // destination falls through to Idle instead of throwing, which sets the flow back to
            // Idle.
            navCommand = destination.equals(AppReviewDestination.INSTANCE) ? NavCommand.OpenAppReviewSheet.INSTANCE : NavCommand.Idle.INSTANCE;
        }
        // This is the single write to the flow; if the new command equals the one already held,
        // StateFlow does not notify collectors again, so the same singleton command sent twice in
        // a row is seen once.
        this.navCommandFlow.setValue(navCommand);
    }
}
