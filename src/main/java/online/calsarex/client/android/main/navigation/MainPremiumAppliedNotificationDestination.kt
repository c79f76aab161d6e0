package online.calsarex.client.android.main.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton route that MainNavigator maps to MainNavCommand$OpenPremiumAppliedNotification.
 *
 * The serializer is resolved on first use and then reused. PUBLICATION allows duplicate
 * construction under contention, but callers all receive the first published instance.
 * Compares by type only, so a second instance still equals INSTANCE, and the fixed hashCode
 * agrees.
 */
@Serializable
data object MainPremiumAppliedNotificationDestination : VpnnDestinations
