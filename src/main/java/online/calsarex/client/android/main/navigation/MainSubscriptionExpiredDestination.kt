package online.calsarex.client.android.main.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton route that MainNavigator turns into MainNavCommand$OpenSubscriptionExpiredBanner.
 *
 * Serializer is cached after first access. With PUBLICATION, concurrent first calls may each
 * create one, but the value stored first is returned to everyone.
 * All instances are equal by type, so returning one constant hashCode keeps equals and
 * hashCode in agreement.
 */
@Serializable
data object MainSubscriptionExpiredDestination : VpnnDestinations
