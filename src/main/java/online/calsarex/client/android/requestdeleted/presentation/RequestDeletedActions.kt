package online.calsarex.client.android.requestdeleted.presentation

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.domain.SessionClearResult
import online.calsarex.client.android.requestdeleted.navigation.RequestDeletedNavigateToLogin
import vpn.base.presentation.VpnnAction
import vpn.core.tunnel.VpnTunnelState

/**
 * RequestDeletedVM's actions. Confirm takes both tunnels down and clears the session once, however
 * often it is sent, then goes to login or restarts the process; OpenKeyBot opens the key bot.
 */
fun RequestDeletedVM.onRequestDeletedAction(action: VpnnAction) {
    when (action) {
        RequestDeletedAction.Confirm.INSTANCE -> if (logoutJob?.isActive != true) logoutJob = launch {
            tunnelManager.setState(VpnTunnelState.DOWN)
            vlessConnection.vlessBackend.setState(VpnTunnelState.DOWN)
            when (useCase.clearCurrentSession()) {
                SessionClearResult.RequiresRestart -> _effect.send(Event.RestartProcess)
                else -> sendNavigationCommand(RequestDeletedNavigateToLogin.INSTANCE)
            }
        }
        RequestDeletedAction.OpenKeyBot.INSTANCE -> _effect.trySend(Event.OpenKeyBot)
    }
}
