package vpn.base.presentation

/**
 * Screen state that a NavigationViewModel holds.
 */
interface VpnnUiState
