package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination. Every NavigateBack instance compares equal to INSTANCE.
 * A constant hash keeps equal instances in the same hash bucket.
 *
 * serializer() comes from the serialization plugin:
 * Created on first use. With PUBLICATION, concurrent callers may each build one, but all
 * receive the first stored serializer.
 */
@Serializable
data object NavigateBack : VpnnDestinations
