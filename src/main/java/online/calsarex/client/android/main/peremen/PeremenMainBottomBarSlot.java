/*
 * Supplies composable bodies for the main screen's bottom area, with classId choosing the body at
 * construction. With classId 0 it takes the connection state and bottom-bar state from the held
 * screen state and passes them to BottomBar, along with a click callback that sends
 * navigate-to-payment to onAction. Any other classId renders ProxyTypeBlock with the whole state,
 * onAction and enabled set to true. Both branches skip their work when the composer reports
 * nothing to redo.
 */
package online.calsarex.client.android.main.peremen;

import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.presentation.base.ConnectionState;

import org.koin.viewmodel.CreationExtrasExtKt;

public final class PeremenMainBottomBarSlot implements Function2 {
    public final Function1 onAction;
    /**
     * Selects the branch in invoke: 0 gives the bottom bar and every other value gives the
     * proxy-type block.
     */
    public final int classId;
    public final PeremenMainScreenState state;

    public PeremenMainBottomBarSlot(PeremenMainScreenState state, Function1 onAction, int classId) {
        this.classId = classId;
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                GapComposer composer = (GapComposer) p1;
                int changed = ((Integer) p2).intValue();
                // The low two bits of changed set the second argument. A changed of 2 gives false,
                // so the composer may jump to the group end. A changed of 3 gives true, so the
                // body runs.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : false)) {
                    PeremenMainScreenState state = this.state;
                    ConnectionState connectionState = state.connectionState;
                    PeremenMainScreenState$BottomBarUiState bottomBar = state.bottomBar;
                    Function1 action = this.onAction;
                    boolean actionChanged = composer.changed(action);
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is rebuilt only when onAction differs from the last composition
                    // or nothing has been remembered yet, so BottomBar gets the same instance
                    // across recompositions. Id 11 maps to navigate-to-payment.
                    if (actionChanged || rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new PeremenMainScreenActionCallback(11, action);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    CreationExtrasExtKt.BottomBar(connectionState, bottomBar, (Function0) rememberedValue, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                GapComposer composer2 = (GapComposer) p1;
                int changed4 = ((Integer) p2).intValue();
                // Same skip rule as the classId 0 branch: only a low-two-bit value of 2 lets the
                // composer skip.
                if (composer2.shouldExecute(changed4 & 1, (changed4 & 3) != 2 ? true : false)) {
                    PeremenMainScreenState state2 = this.state;
                    Function1 onAction = this.onAction;
                    CreationExtrasExtKt.ProxyTypeBlock(null, state2, onAction, true, composer2, 3072, 1);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
