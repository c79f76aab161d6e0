/*
 * Publishes navigation commands for the support section through a state flow: callers push
 * commands and observers collect navCommandFlow. The flow starts at Idle and keeps only the latest
 * value, so a newer command replaces one not yet collected, and setting an equal command again
 * does not re-emit.
 */
package online.calsarex.client.android.support.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.NavCommand;

public final class SupportNavigator {

    public final MutableStateFlow<NavCommand> _navCommandFlow;
    public final StateFlow<NavCommand> navCommandFlow;

    public SupportNavigator() {
        MutableStateFlow<NavCommand> commandFlow = StateFlowKt.MutableStateFlow(NavCommand.Idle.INSTANCE);
        this._navCommandFlow = commandFlow;
        // Read-only view, so observers cannot push commands themselves.
        this.navCommandFlow = FlowKt.asStateFlow(commandFlow);
    }

    public final void sendNavigationCommand(NavCommand command) {
        MutableStateFlow<NavCommand> commandFlow = this._navCommandFlow;
        commandFlow.getClass();
        commandFlow.setValue(command);
    }

    public final void navigateUp() {
        sendNavigationCommand(NavCommand.Back.INSTANCE);
    }
}
