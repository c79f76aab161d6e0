package vpn.base.navigation

/**
 * A command that a view model puts on [VpnnNavigator.navCommandFlow] for its graph's handler.
 */
interface VpnnNavigationCommand
