package online.calsarex.client.android.onboarding

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Field-less navigation destination; serialization carries nothing but its type.
 * The serializer is built once, on first use
 * Private constructor leaves INSTANCE as the only object created here.
 */
@Serializable
data object OnboardingFirstDestination : VpnnDestinations
