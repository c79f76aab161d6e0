package online.calsarex.client.android.onboarding

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Field-less singleton destination; serialization carries only its type.
 * The serializer is built once, on first use
 * Private constructor keeps INSTANCE the only instance built here.
 */
@Serializable
data object OnboardingVPNekoDestination : VpnnDestinations
