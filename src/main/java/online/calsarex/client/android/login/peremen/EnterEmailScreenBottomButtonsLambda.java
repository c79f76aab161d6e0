/*
 * Stores the arguments of an EnterEmailScreenBottomButtons call and replays them each time it is
 * invoked with a composer. classId picks the target: 0 calls the version in this package, and any
 * other value calls the one in NazarlinkEnterCodeScreenKt. Both branches pass the same captured
 * values in the same order, so the only difference is which screen implementation draws the
 * buttons. The captured flags are re-derived on every invoke, so one instance can be called many
 * times with the same state.
 */
package online.calsarex.client.android.login.peremen;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.login.nazarlink.NazarlinkEnterCodeScreenKt;

public final class EnterEmailScreenBottomButtonsLambda implements Function2 {
    /**
     * Branch selector for invoke: 0 calls the version in this package, and every other value calls
     * the nazarlink version.
     */
    public final int classId;
    public final boolean enabled;
    public final String email;
    public final String inviteCode;
    public final boolean loading;
    public final boolean showHint;
    public final Function1 onAction;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Change flags captured from the original call; invoke ORs 1 into them before passing them
     * through updateChangedFlags.
     */
    public final int changed;

    public EnterEmailScreenBottomButtonsLambda(boolean enabled, String email, String inviteCode, boolean loading, boolean showHint, Function1 onAction, androidx.compose.ui.Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.enabled = enabled;
        this.email = email;
        this.inviteCode = inviteCode;
        this.loading = loading;
        this.showHint = showHint;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int changed = this.changed;
        androidx.compose.ui.Modifier modifier = this.modifier;
        Function1 onAction = this.onAction;
        boolean loading = this.loading;
        String inviteCode = this.inviteCode;
        String email = this.email;
        boolean enabled = this.enabled;
        boolean showHint = this.showHint;
        // The second argument must be an Integer or the cast throws, but its value is discarded;
        // the flags come from the stored field instead.
        switch (this.classId) {
            case 0:
                ((Integer) changedArg).intValue();
                // Example: a stored changed of 6 becomes 7 before updateChangedFlags, so the low
                // bit is set on every replayed call.
                int updateChangedFlags = Updater.updateChangedFlags(changed | 1);
                PeremenEnterCodeScreenKt.EnterEmailScreenBottomButtons(enabled, email, inviteCode, loading, showHint, onAction, modifier, (GapComposer) composer, updateChangedFlags);
                return unit;
            default:
                ((Integer) changedArg).intValue();
                int nazarlinkChangedFlags = Updater.updateChangedFlags(changed | 1);
                NazarlinkEnterCodeScreenKt.EnterEmailScreenBottomButtons(enabled, email, inviteCode, loading, showHint, onAction, modifier, (GapComposer) composer, nazarlinkChangedFlags);
                return unit;
        }
    }
}
