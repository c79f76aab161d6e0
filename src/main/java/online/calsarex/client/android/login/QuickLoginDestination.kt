package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * A stateless singleton destination. The private constructor keeps INSTANCE as the only value, and
 * the hash is a fixed constant.
 * PUBLICATION tolerates duplicate builds on concurrent first access; every caller receives
 * the same published serializer.
 */
@Serializable
data object QuickLoginDestination : VpnnDestinations
