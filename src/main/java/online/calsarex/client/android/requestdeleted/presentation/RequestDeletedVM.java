/*
 * A view model for the screen. It starts with an empty bot name in its state and, during
 * construction, replaces that name with the "tg_key_bot" remote-config string. The replacement
 * uses a compare-and-set loop, so it never overwrites a state that another writer set in between.
 * User actions are passed on to a separate handler function, along with this view model.
 */
package online.calsarex.client.android.requestdeleted.presentation;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import online.calsarex.client.android.main.domain.MainUseCase;
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator;

import vpn.base.presentation.VpnnAction;
import vpn.core.ContextUtils;
import vpn.core.NavigationViewModel;
import vpn.core.tunnel.VpnTunnelManager;

public final class RequestDeletedVM extends NavigationViewModel {
    public Job logoutJob;
    public final MainUseCase useCase;
    public final VpnTunnelManager tunnelManager;
    public final VlessConnectionCoordinator vlessConnection;
    public final ContextUtils ctxUtils;

    public RequestDeletedVM(MainUseCase useCase, VpnTunnelManager vpnTunnelManager, VlessConnectionCoordinator vlessConnectionCoordinator, ContextUtils contextUtils) {
        // The parent gets a first state before any config is read, so the state flow never holds
        // null.
        super(new RequestDeletedState(""));
        this.useCase = useCase;
        this.tunnelManager = vpnTunnelManager;
        this.vlessConnection = vlessConnectionCoordinator;
        this.ctxUtils = contextUtils;
        // Put the bot name from remote config into the state, retrying until the update wins.
        while (true) {
            MutableStateFlow stateFlowImpl = this.getUiState();
            Object value = stateFlowImpl.getValue();
            RequestDeletedState requestDeletedState = (RequestDeletedState) value;
            // The config string is read again on each retry, not once before the loop.
            String string = this.useCase.getRemoteConfig().getRemoteConfig().getString("tg_key_bot");
            requestDeletedState.getClass();
            // Calling getClass on a null throws NullPointerException, so a missing string makes
            // construction fail instead of being stored.
            string.getClass();
            // This succeeds only if the state is still the exact object read earlier. If another
            // writer changed it, the loop reads it again and retries.
            if (stateFlowImpl.compareAndSet(value, new RequestDeletedState(string))) {
                return;
            }
        }
    }

    @Override
    public final void onAction(VpnnAction action) {
        // All action handling lives in the handler function, which receives this view model so it
        // can use its fields and state.
        RequestDeletedActionsKt.onRequestDeletedAction(this, action);
    }
}
