package online.calsarex.client.android.main.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Singleton route that MainNavigator turns into MainNavCommand$OpenDailyLimitBanner.
 *
 * Lazily built serializer. Under PUBLICATION, concurrent first calls may each build one, but
 * all callers see the same stored value.
 * Matches any instance of this class, keeping the fixed hashCode consistent with equals.
 */
@Serializable
data object MainDailyLimitDestination : VpnnDestinations
