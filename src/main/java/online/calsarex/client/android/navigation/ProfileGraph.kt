package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination. equals checks only the type.
 * A constant hash keeps equal instances consistent.
 *
 * serializer() comes from the serialization plugin:
 * Lazily created. PUBLICATION may run racing initializers, but every caller gets the first
 * stored serializer.
 */
@Serializable
data object ProfileGraph : VpnnDestinations
