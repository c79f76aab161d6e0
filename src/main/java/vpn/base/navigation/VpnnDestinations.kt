package vpn.base.navigation

/**
 * Marker for the type-safe navigation routes: every @Serializable destination implements it.
 */
interface VpnnDestinations
