package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Route with no arguments, held as one singleton. Navigation matches it by type.
 */
/**
 * Every SupportTVDestination is equal to every other, because the type carries no data.
 */
// Constant, so equal instances always share a hash.
// The serializer is made on first use. With PUBLICATION, concurrent first calls may each
// construct it, but only one value is kept.
@Serializable
data object SupportTVDestination : VpnnDestinations
