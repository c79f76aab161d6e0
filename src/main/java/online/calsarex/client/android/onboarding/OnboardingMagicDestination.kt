package online.calsarex.client.android.onboarding

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton navigation destination with no state to serialize.
 * The serializer is built once, on first use
 * Only INSTANCE is constructed, so comparisons fall back to identity.
 */
@Serializable
data object OnboardingMagicDestination : VpnnDestinations
