package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination. Any LoginGraph instance equals INSTANCE.
 * A fixed value suits type-based equality.
 *
 * serializer() comes from the serialization plugin:
 * Created lazily on first serializer() call. Under PUBLICATION, racing initializations are
 * allowed and only the first result is kept.
 */
@Serializable
data object LoginGraph : VpnnDestinations
