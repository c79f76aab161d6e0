package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination. Every SupportGraph instance equals INSTANCE.
 * A fixed hash matches the type-based equals.
 *
 * serializer() comes from the serialization plugin:
 * Created on first use. With PUBLICATION, simultaneous first calls may each build one, but
 * only the first value is published.
 */
@Serializable
data object SupportGraph : VpnnDestinations
