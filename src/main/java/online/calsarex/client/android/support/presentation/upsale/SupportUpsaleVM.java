/*
 * Backs the support upsale screen by exposing a state flow of free-plan limitation items, each
 * pairing a string resource with an icon, and turning user actions into navigation commands. The
 * state starts as an empty list and the constructor replaces it with six fixed items, so observers
 * normally see the filled list. Back, buy and open-questions actions go through the shared
 * SupportNavigator; any other action is ignored.
 */
package online.calsarex.client.android.support.presentation.upsale;

import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.support.SupportUpsaleItemsProvider;
import online.calsarex.client.android.support.navigation.SupportNavCommand;
import online.calsarex.client.android.support.navigation.SupportNavigator;

import st.uboo.android.client.R;

import vpn.core.ContextUtils;

public final class SupportUpsaleVM extends ViewModel {
    public final ContextUtils contextUtils;
    public final SupportNavigator routeNavigator;
    public final SupportUpsaleItemsProvider supportUpsaleItemsProvider;
    /**
     * Only the constructor holds the mutable flow behind this view, so the state cannot change
     * after construction.
     */
    public final StateFlow<SupportUpsaleScreenState> uiState;

    public SupportUpsaleVM(SupportNavigator routeNavigator, SupportUpsaleItemsProvider supportUpsaleItemsProvider, ContextUtils contextUtils) {
        this.routeNavigator = routeNavigator;
        this.supportUpsaleItemsProvider = supportUpsaleItemsProvider;
        this.contextUtils = contextUtils;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new SupportUpsaleScreenState(CollectionsKt.emptyList()));
        this.uiState = FlowKt.asStateFlow(stateFlow);

        // Atomically replace the state with the list of free-plan limitations
        do {
            Object oldValue = stateFlow.getValue();
            SupportUpsaleScreenState state = (SupportUpsaleScreenState) oldValue;
            // Throws NullPointerException if the provider is null, even though the list below does
            // not read from it.
            this.supportUpsaleItemsProvider.getClass();
            Object items = CollectionsKt.listOf(
                    new SupportUpsaleScreenState.SupportUpsaleItem[]{new SupportUpsaleScreenState.SupportUpsaleItem(
                            R.string.limitation_no_support, R.drawable.ic_without_support),
                            new SupportUpsaleScreenState.SupportUpsaleItem(
                                    R.string.limitation_speed_limit, R.drawable.ic_quality),
                            new SupportUpsaleScreenState.SupportUpsaleItem(
                                    R.string.limitation_ads, R.drawable.ic_ads),
                            new SupportUpsaleScreenState.SupportUpsaleItem(
                                    R.string.limitation_only_youtube, R.drawable.ic_only_youtube),
                            new SupportUpsaleScreenState.SupportUpsaleItem(
                                    R.string.limitation_time_limit, R.drawable.ic_time_limit),
                            new SupportUpsaleScreenState.SupportUpsaleItem(
                                    R.string.limitation_one_device, R.drawable.ic_device_limit)});
            // The old state is only null-checked; the new state takes none of its items.
            state.getClass();
            SupportUpsaleScreenState newState = new SupportUpsaleScreenState((List) items);
            // compareAndSet fails only if the value changed since it was read, and the loop then
            // rebuilds and retries; since the flow is local here, the first attempt normally
            // succeeds.
            if (stateFlow.compareAndSet(oldValue, newState)) {
                break;
            }
        } while (true);

    }

    public final void onAction(SupportUpsaleAction action) {
        if (action instanceof SupportUpsaleAction.BackAction) {
            routeNavigator.navigateUp();
        } else if (action instanceof SupportUpsaleAction.BuySubscription) {
            // Payment uses the support-specific command while the FAQ uses the shared NavCommand
            // type; both travel through the same navigator flow.
            routeNavigator.sendNavigationCommand(SupportNavCommand.NavigateToPayment.INSTANCE);
        } else if (action instanceof SupportUpsaleAction.OpenQuestions) {
            routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen.INSTANCE);
        }
    }
}
