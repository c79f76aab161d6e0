package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * A stateless singleton destination with a private constructor. INSTANCE is the only instance, and
 * it hashes to a fixed constant.
 * PUBLICATION may build the serializer more than once under a race, but callers all see
 * one published value.
 */
@Serializable
data object EnterMagicCodeDestination : VpnnDestinations
