package online.calsarex.client.android.keyrebind.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * A stateless destination. Every instance compares equal and has one constant hash, so all
 * instances act as the same route.
 */
// With PUBLICATION, concurrent first calls may each build a serializer, but all callers
// get the single published one.
@Serializable
data object KeyRebindDestination : VpnnDestinations
