package online.calsarex.client.android.onboarding

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Stateless singleton destination; its serialized form has no fields.
 * The serializer is built once, on first use
 * Kept private so INSTANCE stays the sole instance built in this class.
 */
@Serializable
data object OnboardingNazarlinkDestination : VpnnDestinations
