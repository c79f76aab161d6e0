package online.calsarex.client.android.support.presentation.faq

import androidx.datastore.core.data3
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.NavHost25

import awg.share.product.config.ProductCapabilitiesImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.util.ContextUtils

import vpn.core.tunnel.VpnTunnelManager

import xray.tunnel.scheduleNetworkChanged1

class CommonFaqVM(
    val routeNavigator: SupportNavigator,
    val supportUseCase: SupportUseCase,
    val changeServerUseCase: ChangeServerUseCaseImpl,
    val guestRoleUseCase: GuestRoleUseCase,
    val productCapabilities: ProductCapabilitiesImpl,
    val tunnelManager: VpnTunnelManager,
    val contextUtils: ContextUtils
) : ViewModel() {

    /**
     * Starts with no text, no items and both actions off, so no action button shows until the
     * loaders publish a state.
     */
    val _uiState = MutableStateFlow(CommonFaqScreenState("", emptyList(), false, false))
    /**
     * Read-only view; only this ViewModel writes _uiState.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * Both loaders run on the IO dispatcher in viewModelScope and are cancelled when the ViewModel
     * is cleared.
     */
    init {
        viewModelScope.launch(Dispatchers.IO, block = NavHost25(this, null, 14))
        viewModelScope.launch(Dispatchers.IO, block = scheduleNetworkChanged1(this, null, 9))
    }

    /**
     * Runs on viewModelScope's default dispatcher, not IO; the returned Job lets callers wait for
     * or cancel the navigation.
     */
    fun navigate(command: NavCommand): Job =
        viewModelScope.launch(block = data3(this, command, null, 17))
}
