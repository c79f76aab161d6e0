package vpn.base.navigation

/**
 * Commands every handler knows: Idle (nothing pending) and Back. Feature commands extend it.
 */
abstract class BaseNavigationCommand : VpnnNavigationCommand {
    data object Idle : BaseNavigationCommand()

    data object Back : BaseNavigationCommand()
}
