package vpn.base.presentation

/**
 * A visual event that a view model sends to its screen.
 */
interface VpnnEvent
