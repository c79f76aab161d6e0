/*
 * Handles demo navigation commands by passing each one to handleBaseCommand and then to the
 * parent's handleCommand, in that order.
 */
package vpn.demo.navigation;

public final class DemoNavigationCommandHandler extends vpn.base.navigation.VpnnNavigationCommandHandler {

    public DemoNavigationCommandHandler(
        androidx.navigation.NavHostController navHostController,
        vpn.base.navigation.VpnnNavigator vpnnNavigator
    )
    {
        super(navHostController, vpnnNavigator);
    }

    @Override
    public final void handleCommand(vpn.base.navigation.VpnnNavigationCommand command) {
        // Dereferencing command throws NullPointerException on null before either handler runs.
        command.getClass();
        handleBaseCommand(command);
        super.handleCommand(command);
    }
}
