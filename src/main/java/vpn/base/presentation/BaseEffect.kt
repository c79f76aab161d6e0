package vpn.base.presentation

/**
 * None stands for "no effect yet" until an effect flow emits.
 */
sealed interface BaseEffect : VpnnEffect {
    data object None : BaseEffect
}
