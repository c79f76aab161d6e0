package online.calsarex.client.android.support.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.navigation.NavCommand$Idle;

/**
 * Shared channel for support-screen navigation. It starts at Idle.
 */
public final class SupportNavigator {

    public final StateFlowImpl _navCommandFlow;
    public final ReadonlyStateFlow navCommandFlow;

    public SupportNavigator() {
        StateFlowImpl commandFlow = FlowKt.MutableStateFlow(NavCommand$Idle.INSTANCE);
        this._navCommandFlow = commandFlow;
        // Collectors get a read-only view, so only sendNavigationCommand changes the value.
        this.navCommandFlow = FlowKt.asStateFlow(commandFlow);
    }

    public final void sendNavigationCommand(NavCommand command) {
        StateFlowImpl commandFlow = this._navCommandFlow;
        commandFlow.getClass();
        // StateFlow conflates values. A command equal to the current one is not re-emitted, and an
        // uncollected command is overwritten by the next one.
        commandFlow.updateState(null, command);
    }
}
