/*
 * Argument-free serializable route object for the app-review dialog in type-safe navigation.
 */
package online.calsarex.client.android.appreview.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data object AppReviewDestination : VpnnDestinations
