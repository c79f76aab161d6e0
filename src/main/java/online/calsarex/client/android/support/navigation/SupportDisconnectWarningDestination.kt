package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Route with no arguments, held as one singleton, so navigation compares it by type alone.
 */
/**
 * Equal to any SupportDisconnectWarningDestination. There are no fields to compare.
 */
// Fixed value, consistent with equals returning true for every instance.
// The serializer is built on first serializer() call. Under PUBLICATION, racing threads
// may build it twice, but all of them get the single stored value.
@Serializable
data object SupportDisconnectWarningDestination : VpnnDestinations
