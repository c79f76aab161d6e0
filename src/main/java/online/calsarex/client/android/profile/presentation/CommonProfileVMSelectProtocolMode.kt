/*
 * Changes the VPN protocol mode, asking for confirmation only when a tunnel is up and the new mode
 * resolves to a different protocol than the running one. The pending mode waits in
 * protocolChangeConfirm until the user confirms or dismisses it. VLESS is checked before AWG, so
 * if both report UP, VLESS counts as active.
 */
package online.calsarex.client.android.profile.presentation

import androidx.lifecycle.viewModelScope
import awg.share.data_store.models.ProtocolMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.VpnProtocol
import vpn.core.tunnel.VpnTunnelState

internal fun CommonProfileVM.selectProtocolMode(mode: ProtocolMode) {
    viewModelScope.launch {
        if (!uiState.value.isProtocolSelectorEnabled) return@launch
        if (mode == uiState.value.selectedProtocolMode) return@launch
        val active = when {
            vlessConnection.getTunnelState().value == VpnTunnelState.UP -> VpnProtocol.VLESS
            tunnelManager.tunnelState.value == VpnTunnelState.UP -> VpnProtocol.AWG
            else -> null
        }
        // For example, with AWG up and a mode that resolves to AWG, the mode is applied at once
        // and the tunnel stays up.
        if (active != null && vpnProtocolResolver.resolve(mode) != active) {
            _uiState.update { it.copy(protocolChangeConfirm = mode) }
        } else {
            applyProtocolMode(mode)
        }
    }
}

internal fun CommonProfileVM.confirmProtocolChange() {
    viewModelScope.launch {
        // The active tunnel is read again, because its state may have changed while the
        // confirmation was open.
        val target = uiState.value.protocolChangeConfirm ?: return@launch
        val active = when {
            vlessConnection.getTunnelState().value == VpnTunnelState.UP -> VpnProtocol.VLESS
            tunnelManager.tunnelState.value == VpnTunnelState.UP -> VpnProtocol.AWG
            else -> null
        }
        when (active) {
            VpnProtocol.VLESS -> vlessConnection.setState(VpnTunnelState.DOWN, null)
            VpnProtocol.AWG -> tunnelManager.setState(VpnTunnelState.DOWN, null)
            null -> Unit
        }
        applyProtocolMode(target)
    }
}
