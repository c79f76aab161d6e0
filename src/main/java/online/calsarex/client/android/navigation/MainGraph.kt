package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination. equals only checks the type.
 * The constant hash matches the type-only equals.
 *
 * serializer() comes from the serialization plugin:
 * Lazily created. PUBLICATION may run the initializer more than once under contention, but one
 * value is published.
 */
@Serializable
data object MainGraph : VpnnDestinations
