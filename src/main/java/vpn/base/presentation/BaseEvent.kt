package vpn.base.presentation

/**
 * None is the resting value of an event flow between two events.
 */
sealed interface BaseEvent : VpnnEvent {
    data object None : BaseEvent
}
