package vpn.base.presentation

/**
 * A one-shot effect that a view model sends to its screen.
 */
interface VpnnEffect {
    data object Init : VpnnEffect
}
