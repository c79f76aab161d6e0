package online.calsarex.client.android.onboarding

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton destination without fields; only its type identifies it.
 * The serializer is built once, on first use
 * Private constructor: INSTANCE is the single object created here.
 */
@Serializable
data object OnboardingPeremenDestination : VpnnDestinations
