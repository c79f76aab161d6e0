package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination. Equality is by type, so any instance matches INSTANCE.
 * A constant hash keeps hashCode consistent with the type-based equals.
 *
 * serializer() comes from the serialization plugin:
 * Built once on first use. With PUBLICATION, concurrent first calls may each run the
 * initializer, but all get the first stored serializer.
 */
@Serializable
data object KeyRebindGraph : VpnnDestinations
