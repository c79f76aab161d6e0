/*
 * Immutable state the start screen renders: paywall and splash flags, the app config, the start
 * destination and the pending update.
 */
package online.calsarex.client.android

import awg.share.product.config.AppConfig
import online.calsarex.client.android.update.domain.UpdateData
import vpn.base.navigation.VpnnDestinations

data class SingleActivityState(
    val isPaywallEnabled: Boolean,
    val showSplashScreen: Boolean,
    val appConfig: AppConfig?,
    val startDestination: VpnnDestinations,
    val startUpdate: UpdateData,
) {
    /**
     * Startup counts as ready exactly when the splash screen is no longer shown.
     */
    val isStartupReady: Boolean get() = !showSplashScreen

    val data: UpdateData get() = startUpdate
}
