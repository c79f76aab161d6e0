/*
 * Builds the app's navigation host, taking the graph contents from a RootGraphSection object. The
 * start destination and modifier are passed through unchanged. Also defines the screen for the app
 * update route, which reads its link from the route and hands it to the hosting activity.
 */
package online.calsarex.client.android.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.toRoute
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.UpdateRequiredScreen
import online.calsarex.client.android.core.productString
import st.uboo.android.client.R

import vpn.base.navigation.VpnnDestinations
import vpn.demo.navigation.RootGraphSection

@Composable
fun VpnnNavGraph(
    navController: NavHostController,
    startDestination: VpnnDestinations,
    modifier: Modifier,
) {
    // Keyed on navController, so the graph builder is only rebuilt when a different controller is
    // passed in.
    val lambdaNavController = remember(navController) {
        // The root graph: RootGraphSection with section 5 adds every feature graph and dialog.
        RootGraphSection(navController, 5)
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = { lambdaNavController(this) }
    )
}

/** The screen of AppUpdateDestination: the update-required screen, whose button opens the route's link. */
@Composable
fun AppUpdateScreen(entry: NavBackStackEntry) {
    val updateLink = entry.toRoute<AppUpdateDestination>().updateLink
    // The cast requires the hosting activity to be SingleActivity, since it owns
    // openLinkInBrowser.
    val activity = LocalActivity.current as SingleActivity
    UpdateRequiredScreen(Modifier, productString(R.string.app_update_required_message)) {
        activity.openLinkInBrowser(updateLink)
    }
}
