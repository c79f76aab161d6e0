/*
 * Gives two logout paths with the same teardown and different follow-up. logout either emits a
 * restart event or opens the login screen. logoutAndNavigate turns guest mode on and then either
 * restarts or goes back.
 */
package online.calsarex.client.android.profile.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.domain.SessionClearResult
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.profile.navigation.ProfileNavCommand
import vpn.core.tunnel.VpnTunnelState

/**
 * The tunnels (AWG and VLESS) go down before the session is cleared. Any clear result other than
 * the two handled does nothing further.
 */
internal fun CommonProfileVM.logout() {
    viewModelScope.launch {
        tunnelManager.setState(VpnTunnelState.DOWN, null)
        vlessConnection.disconnect()
        val result = mainUseCase.clearCurrentSession()
        if (result == SessionClearResult.RequiresRestart) {
            _events.emit(Event.RestartProcess)
        } else if (result == SessionClearResult.NavigateToLogin) {
            routeNavigator.navigateTo(ProfileNavCommand.NavigateToLogin)
        }
    }
}

/**
 * Guest mode is turned on only for the two handled clear results, so any other result leaves the
 * role unchanged and leaves the screen where it is.
 */
internal fun CommonProfileVM.logoutAndNavigate() {
    viewModelScope.launch {
        tunnelManager.setState(VpnTunnelState.DOWN, null)
        vlessConnection.disconnect()
        val result = mainUseCase.clearCurrentSession()
        if (result == SessionClearResult.RequiresRestart) {
            guestRoleUseCase.setGuestMode(true)
            _events.emit(Event.RestartProcess)
        } else if (result == SessionClearResult.NavigateToLogin) {
            guestRoleUseCase.setGuestMode(true)
            routeNavigator.navigateTo(NavCommand.Back)
        }
    }
}
