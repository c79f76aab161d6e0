/*
 * Defines the two navigation commands the app-review sheet can send: close itself, or hand off to
 * a support destination.
 */
package online.calsarex.client.android.appreview.navigation

import vpn.base.navigation.BaseNavigationCommand
import vpn.base.navigation.VpnnDestinations

sealed interface AppReviewNavCommand {

    data object Close : BaseNavigationCommand(), AppReviewNavCommand

    data class NavigateToSupport(
        val destination: VpnnDestinations
    ) : BaseNavigationCommand(), AppReviewNavCommand
}
