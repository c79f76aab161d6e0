package online.calsarex.client.android.payment.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * PUBLICATION lets several threads build the serializer at once. Only the first stored value
 * is kept.
 */
/**
 * Any instance of this type is equal, so a deserialized copy still matches INSTANCE.
 */
// This is a constant so it agrees with the type-only equals.
@Serializable
data object PaymentDestination : VpnnDestinations
