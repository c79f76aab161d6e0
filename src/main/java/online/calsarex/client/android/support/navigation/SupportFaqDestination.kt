package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

/**
 * Route with no arguments, held as one shared instance, so it can be passed and compared without
 * allocation.
 */
/**
 * Equality is decided by type only, since there are no fields.
 */
// Constant hash, consistent with the type-only equals.
// Created lazily. PUBLICATION allows duplicate construction under a race, but all callers
// end up with one published serializer.
@Serializable
data object SupportFaqDestination : VpnnDestinations
