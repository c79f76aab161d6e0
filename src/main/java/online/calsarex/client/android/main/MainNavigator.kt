/*
 * Turns requested destinations into navigation commands and publishes them through a state flow
 * that starts at Idle. Each call to navigateToRoute overwrites the flow's value, so a collector
 * sees only the newest command, and any unmatched destination resets it to Idle.
 */
package online.calsarex.client.android.main

import kotlinx.coroutines.flow.MutableStateFlow
import online.calsarex.client.android.changeserver.navigation.ChangeServerDestination
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.NavigateBack
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.navigation.SupportBotDestination
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.payment.navigation.PaymentDestination
import vpn.base.navigation.VpnnDestinations

internal class MainNavigator : RouteNavigator {
    override val navCommandFlow = MutableStateFlow<NavCommand>(NavCommand.Idle)

    override fun navigateToRoute(route: VpnnDestinations) {
        // Object destinations match by equality, while the is-branches match by type so their
        // fields can be forwarded; for example, a TgBotDestination passes both bot and payload
        // into OpenTgBot.
        val navCommand: NavCommand = when (route) {
            LoginGraph -> MainNavCommand.LogOut
            NavigateBack -> MainNavCommand.Back
            is AppUpdateDestination -> NavCommand.AppUpdate(route.updateLink)
            is TgChannelDestination -> NavCommand.OpenTgChannel(route.channel)
            is TgBotDestination -> NavCommand.OpenTgBot(route.bot, route.payload)
            SupportBotDestination -> NavCommand.OpenSupportBot
            ChangeServerDestination -> MainNavCommand.OpenChangeServerDialog
            PaymentDestination -> MainNavCommand.NavToPayment
            KeyRebindGraph -> NavCommand.KeyRebind
            ExitDialogDestination -> MainNavCommand.OpenExitDialog
            else -> NavCommand.Idle
        }
        // A state flow skips a value equal to its current one, so the same object destination
        // requested twice in a row emits once.
        navCommandFlow.value = navCommand
    }
}
