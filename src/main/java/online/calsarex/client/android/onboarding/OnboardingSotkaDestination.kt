package online.calsarex.client.android.onboarding

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless destination object; identity alone distinguishes it.
 * The serializer is built once, on first use
 * Only INSTANCE is created, keeping comparisons identity-based.
 */
@Serializable
data object OnboardingSotkaDestination : VpnnDestinations
