package online.calsarex.client.android.onboarding

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton navigation destination with no fields to serialize.
 * The serializer is built once, on first use
 * Private, so INSTANCE is the only object constructed here.
 */
@Serializable
data object OnboardingSecondDestination : VpnnDestinations
