package vpn.base.presentation

/**
 * Screen state that a NavigationVewModel holds.
 */
interface VpnnUiState
