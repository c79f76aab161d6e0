package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination. Equality depends only on the type.
 * A fixed hash stays consistent with the type-based equals.
 *
 * serializer() comes from the serialization plugin:
 * Lazily initialized. PUBLICATION tolerates racing initializers and keeps the first value, so
 * every caller shares one serializer.
 */
@Serializable
data object OnboardingGraph : VpnnDestinations
