package online.calsarex.client.android.main.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton route that MainNavigator maps to MainNavCommand$OpenPremiumAd.
 *
 * Built lazily and stored once. In PUBLICATION mode, threads racing on first access may each
 * run the supplier, but only the first result is kept.
 * Type-based equality: every instance of this class counts as equal to INSTANCE.
 */
@Serializable
data object MainPremiumAdDestination : VpnnDestinations
