package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * A stateless singleton destination. The private constructor leaves INSTANCE as the only instance,
 * and its hash never changes.
 * PUBLICATION may run the factory more than once under contention, but all callers see one
 * serializer.
 */
@Serializable
data object SotkaCodeDestination : VpnnDestinations
