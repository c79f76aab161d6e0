package vpn.base.presentation

/**
 * A user action that a screen hands to its view model's onAction.
 */
interface VpnnAction
