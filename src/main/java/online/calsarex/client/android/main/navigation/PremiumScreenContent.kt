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

/**
 * Every exit callback in this file pops the back stack and returns to the previous destination.
 * When nothing can be popped the call does nothing, and its result is ignored.
 */
@Composable
internal fun PeremenPremiumAppliedNotificationContent(navController: NavHostController) {
    PeremenPremiumAppliedNotificationScreen(
        onOpenHome = { navController.popBackStack() }
    )
}

@Composable
internal fun PeremenPremiumAdContent(navController: NavHostController) {
    // Skipping and seeing the next ad both lead to the same pop.
    PeremenPremiumAdScreen(
        onSkipClick = { navController.popBackStack() },
        onSeeNextAd = { navController.popBackStack() },
    )
}

@Composable
internal fun PeremenDailyLimitContent(navController: NavHostController) {
    PeremenDailyLimitScreen(
        onSeeNextAd = { navController.popBackStack() },
        onHomePress = { navController.popBackStack() }
    )
}

@Composable
internal fun PeremenSubscriptionExpiredContent(navController: NavHostController) {
    // Resolved from the current ViewModelStoreOwner, so it is the main screen's instance only when
    // both share that owner.
    val vm = koinViewModel<PeremenMainViewModel>()
    PeremenSubscriptionExpiredScreen(
        onHomePress = { navController.popBackStack() },
        onSuccessfulPurchase = { navController.popBackStack() },
        onAction = vm::onAction
    )
}

@Composable
internal fun VPNekoPremiumAppliedNotificationContent(navController: NavHostController) {
    VPNekoPremiumAppliedNotificationScreen(
        onHome = { navController.popBackStack() }
    )
}

@Composable
internal fun VPNekoPremiumAdContent(navController: NavHostController) {
    VPNekoPremiumAdScreen(
        onHome = { navController.popBackStack() },
        onSuccessfulPurchase = { navController.popBackStack() },
    )
}
