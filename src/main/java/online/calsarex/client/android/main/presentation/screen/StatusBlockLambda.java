/*
 * Wraps one of three status-block composables as a Function2. The captured state, flag and
 * callback go unchanged to LogoutDialogKt, with the GapComposer taken from invoke's first argument
 * and the changed flags recomputed from the stored value with bit 0 set. classId alone decides
 * which block is drawn.
 */
package online.calsarex.client.android.main.presentation.screen;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.CommonMainState;

public final class StatusBlockLambda implements Function2 {
    /**
     * 0 draws SubscriptionStatusBlock, 1 draws StatusBlockExpired, and every other value draws
     * StatusBlockPremium.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ CommonMainState state;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ int changed;

    public StatusBlockLambda(CommonMainState commonMainState, boolean z, Function1 onOpenPaymentRequest, int i, int i2) {
        this.classId = i2;
        this.state = commonMainState;
        this.flag = z;
        this.callback = onOpenPaymentRequest;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument is only unboxed, so it must be a non-null Integer; a stored changed
        // of 4, for example, reaches updateChangedFlags as 5.
        int $changed = Updater.updateChangedFlags(this.changed | 1);
        switch (this.classId) {
            case 0:
                CommonMainState it = this.state;
                boolean z = this.flag;
                Function1 function1 = this.callback;
                GapComposer $composer = (GapComposer) obj;
                LogoutDialogKt.SubscriptionStatusBlock(it, z, function1, $composer, $changed);
                break;
            case 1:
                CommonMainState it2 = this.state;
                boolean z2 = this.flag;
                Function1 function12 = this.callback;
                GapComposer $composer2 = (GapComposer) obj;
                LogoutDialogKt.StatusBlockExpired(it2, z2, function12, $composer2, $changed);
                break;
            // Any classId other than 0 or 1, negative values included, lands here.
            default:
                CommonMainState it3 = this.state;
                boolean z3 = this.flag;
                Function1 function13 = this.callback;
                GapComposer $composer3 = (GapComposer) obj;
                LogoutDialogKt.StatusBlockPremium(it3, z3, function13, $composer3, $changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
