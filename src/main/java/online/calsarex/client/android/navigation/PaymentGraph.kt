package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination. Any PaymentGraph instance equals INSTANCE.
 * A constant hash pairs with the type-only equals.
 *
 * serializer() comes from the serialization plugin:
 * Built on the first serializer() call. Under PUBLICATION, concurrent builds may happen, but
 * only the first result is kept.
 */
@Serializable
data object PaymentGraph : VpnnDestinations
