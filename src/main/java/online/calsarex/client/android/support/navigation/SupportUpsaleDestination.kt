package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Route with no arguments, held as one shared instance, compared by type alone.
 */
/**
 * Any SupportUpsaleDestination is equal, since there are no fields to differ.
 */
// Fixed hash, matching the type-only equality.
// Lazily built serializer. Racing first calls under PUBLICATION may run the factory twice,
// but all of them see one stored result.
@Serializable
data object SupportUpsaleDestination : VpnnDestinations
