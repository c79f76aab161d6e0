/*
 * Maps a numeric classId to one fixed main-screen action and sends it to onAction each time the
 * callback runs. Several ids share an action. Ids 1, 7, 11, 18 and 20 all send
 * navigate-to-payment, while 2, 5, 22 and 23, plus every id outside 0 to 28, send
 * navigate-to-support. The bottom-bar slot builds one with id 11 for its payment click. The
 * callback returns Unit and keeps no state beyond its two fields.
 */
package online.calsarex.client.android.main.peremen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import online.calsarex.client.android.main.presentation.base.MainAction$CloseExitDialog;
import online.calsarex.client.android.main.presentation.base.MainAction$DismissWhitelistWarning;
import online.calsarex.client.android.main.presentation.base.MainAction$LogOut;
import online.calsarex.client.android.main.presentation.base.MainAction$NavigateToPayment;
import online.calsarex.client.android.main.presentation.base.MainAction$NavigateToProfile;
import online.calsarex.client.android.main.presentation.base.MainAction$NavigateToSupport;
import online.calsarex.client.android.main.presentation.base.MainAction$OnConnectButtonClick;
import online.calsarex.client.android.main.presentation.base.MainAction$OpenTgChannel;
import online.calsarex.client.android.main.presentation.base.MainAction$OpenWhitelistArticle;
import online.calsarex.client.android.main.presentation.base.MainAction$ShowExitDialog;

public final class PeremenMainScreenActionCallback implements Function0 {
    /**
     * Receives exactly one action per invoke, and always before the method returns Unit.
     */
    public final Function1 onAction;
    /**
     * Fixed at construction, so one instance sends the same action every time it is invoked.
     */
    public final int classId;

    public PeremenMainScreenActionCallback(int classId, Function1 onAction) {
        this.classId = classId;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        // The actions are read from their INSTANCE fields up front, so each case only has to pick
        // one of them.
        MainAction$CloseExitDialog closeExitDialog = MainAction$CloseExitDialog.INSTANCE;
        MainAction$DismissWhitelistWarning dismissWarning = MainAction$DismissWhitelistWarning.INSTANCE;
        MainAction$OpenTgChannel openTgChannel = MainAction$OpenTgChannel.INSTANCE;
        MainAction$OpenWhitelistArticle openWhitelistArticle = MainAction$OpenWhitelistArticle.INSTANCE;
        MainAction$NavigateToProfile navigateToProfile = MainAction$NavigateToProfile.INSTANCE;
        MainAction$ShowExitDialog showExitDialog = MainAction$ShowExitDialog.INSTANCE;
        MainAction$OnConnectButtonClick onConnectButtonClick = MainAction$OnConnectButtonClick.INSTANCE;
        MainAction$NavigateToPayment navigateToPayment = MainAction$NavigateToPayment.INSTANCE;
        MainAction$NavigateToSupport navigateToSupport = MainAction$NavigateToSupport.INSTANCE;
        Unit unit = Unit.INSTANCE;
        Function1 action = this.onAction;
        // The remaining groups map as follows. Dismiss-whitelist-warning is sent for 0 and 19, and
        // show-exit-dialog for 3, 21 and 28. Open-whitelist-article is sent for 4, 10 and 24, and
        // navigate-to-profile for 6, 16 and 26. The connect-button click is sent for 8, 9, 17 and
        // 27, close-exit-dialog for 12 and 14, and OpenTgChannel for 15 and 25.
        switch (id) {
            case 0:
                action.invoke(dismissWarning);
                return unit;
            case 1:
                action.invoke(navigateToPayment);
                return unit;
            case 2:
                action.invoke(navigateToSupport);
                return unit;
            case 3:
                action.invoke(showExitDialog);
                return unit;
            case 4:
                action.invoke(openWhitelistArticle);
                return unit;
            case 5:
                action.invoke(navigateToSupport);
                return unit;
            case 6:
                action.invoke(navigateToProfile);
                return unit;
            case 7:
                action.invoke(navigateToPayment);
                return unit;
            case 8:
                action.invoke(onConnectButtonClick);
                return unit;
            case 9:
                action.invoke(onConnectButtonClick);
                return unit;
            case 10:
                action.invoke(openWhitelistArticle);
                return unit;
            case 11:
                action.invoke(navigateToPayment);
                return unit;
            case 12:
                action.invoke(closeExitDialog);
                return unit;
            case 13:
                // Id 13 is the only id that sends the log-out action.
                action.invoke(MainAction$LogOut.INSTANCE);
                return unit;
            case 14:
                action.invoke(closeExitDialog);
                return unit;
            case 15:
                action.invoke(openTgChannel);
                return unit;
            case 16:
                action.invoke(navigateToProfile);
                return unit;
            case 17:
                action.invoke(onConnectButtonClick);
                return unit;
            case 18:
                action.invoke(navigateToPayment);
                return unit;
            case 19:
                action.invoke(dismissWarning);
                return unit;
            case 20:
                action.invoke(navigateToPayment);
                return unit;
            case 21:
                action.invoke(showExitDialog);
                return unit;
            case 22:
                action.invoke(navigateToSupport);
                return unit;
            case 23:
                action.invoke(navigateToSupport);
                return unit;
            case 24:
                action.invoke(openWhitelistArticle);
                return unit;
            case 25:
                action.invoke(openTgChannel);
                return unit;
            case 26:
                action.invoke(navigateToProfile);
                return unit;
            case 27:
                action.invoke(onConnectButtonClick);
                return unit;
            case 28:
                action.invoke(showExitDialog);
                return unit;
            // Catches ids from 29 upward and all negative ids, so an unknown id never throws. It
            // sends navigate-to-support, the same action as ids 2, 5, 22 and 23.
            default:
                action.invoke(navigateToSupport);
                return unit;
        }
    }
}
