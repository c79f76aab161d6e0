/*
 * Adapters that connect premium, daily-limit and subscription banner screens to the
 * NavHostController. Every close or dismiss callback pops the back stack to return to the previous
 * destination. Every plans or purchase callback pushes the payment graph through
 * navigateToPayment. Only the subscription-expired banner also reaches a view model.
 */
package online.calsarex.client.android.main.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.main.peremen.banners.PeremenDailyLimitScreen
import online.calsarex.client.android.main.peremen.banners.PeremenPremiumAdScreen
import online.calsarex.client.android.main.peremen.banners.PeremenPremiumAppliedNotificationScreen
import online.calsarex.client.android.main.peremen.banners.PeremenSubscriptionExpiredScreen
import online.calsarex.client.android.main.vpneko.VPNekoPremiumAdScreen
import online.calsarex.client.android.main.vpneko.VPNekoPremiumAppliedNotificationScreen
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun PeremenPremiumAppliedNotificationContent(navController: NavHostController) {
    // Notification screens offer only dismissal, so popping is their sole navigation.
    PeremenPremiumAppliedNotificationScreen(
        onDismiss = { navController.popBackStack() }
    )
}

@Composable
internal fun PeremenPremiumAdContent(navController: NavHostController) {
    // Skipping pops; the plans button opens the payment graph.
    PeremenPremiumAdScreen(
        onDismiss = { navController.popBackStack() },
        onPlansClick = { navController.navigateToPayment() },
    )
}

@Composable
internal fun PeremenDailyLimitContent(navController: NavHostController) {
    // Dismissal pops, while plans pushes payment on top, so the limit screen stays on the back
    // stack beneath payment.
    PeremenDailyLimitScreen(
        onDismiss = { navController.popBackStack() },
        onPlansClick = { navController.navigateToPayment() }
    )
}

@Composable
internal fun PeremenSubscriptionExpiredContent(navController: NavHostController) {
    // This is the only adapter that needs a view model. The banner forwards its extra actions to
    // PeremenMainViewModel.onAction alongside the navigation callbacks.
    val vm = koinViewModel<PeremenMainViewModel>()
    PeremenSubscriptionExpiredScreen(
        onDismiss = { navController.popBackStack() },
        onPlansClick = { navController.navigateToPayment() },
        onAction = vm::onAction
    )
}

@Composable
internal fun VPNekoPremiumAppliedNotificationContent(navController: NavHostController) {
    VPNekoPremiumAppliedNotificationScreen(
        onClose = { navController.popBackStack() }
    )
}

@Composable
internal fun VPNekoPremiumAdContent(navController: NavHostController) {
    // Here onAction is a navigation callback, not a view model hook: any action opens payment.
    VPNekoPremiumAdScreen(
        onClose = { navController.popBackStack() },
        onAction = { navController.navigateToPayment() },
    )
}
