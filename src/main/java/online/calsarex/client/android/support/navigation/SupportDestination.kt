package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Route with no arguments, held as one singleton. Every reference to it is the same route.
 */
/**
 * Any SupportDestination counts as equal, because the type has no state.
 */
// Constant, to match the type-only equals.
// PUBLICATION mode lets concurrent first callers each run the factory, but only one result
// is stored and returned afterwards.
@Serializable
data object SupportDestination : VpnnDestinations
