package online.calsarex.client.android.navigation

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Command channel of a screen that has no navigator of its own; it starts at Idle.
 */
class Navigator {
    val _navCommandFlow = MutableStateFlow<NavCommand>(NavCommand.Idle)
}
