/*
 * A two-argument function object that renders one of three composables with a stored text and
 * callback. The stored selector picks the composable. invoke casts the first argument to the
 * composer and checks that the second is an Integer. It then calls the chosen composable with
 * flags from Updater.updateChangedFlags(1), the text and the callback. The four-argument
 * constructor takes the selector as given; the three-argument one always picks ProfileBottomBar.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt;

public final class VPNekoLogoHeaderKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * 0 renders VPNekoLogoHeader, 1 renders ProfileBottomBar, and any other value renders
     * PeremenLogoHeader.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function0 function;
    public final /* synthetic */ String text;

    /**
     * The int argument is not stored; the selector is fixed at 1.
     */
    public /* synthetic */ VPNekoLogoHeaderKt$$ExternalSyntheticLambda0(String str, Function0 function0, int i) {
        this.$r8$classId = 1;
        this.text = str;
        this.function = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.$r8$classId;
        String str = this.text;
        Function0 function0 = this.function;
        switch (i) {
            case 0:
                GapComposer composer = (GapComposer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = Updater.updateChangedFlags(1);
                HeaderKt.VPNekoLogoHeader(updateChangedFlags, composer, str, function0);
                return Unit.INSTANCE;
            case 1:
                GapComposer composer2 = (GapComposer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = Updater.updateChangedFlags(1);
                CommonProfileScreenKt.ProfileBottomBar(updateChangedFlags2, composer2, str, function0);
                return Unit.INSTANCE;
            // Every selector other than 0 and 1 reaches this branch.
            default:
                GapComposer gapComposer = (GapComposer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags3 = Updater.updateChangedFlags(1);
                HeaderKt.PeremenLogoHeader(updateChangedFlags3, gapComposer, str, function0);
                return Unit.INSTANCE;
        }
    }

    public /* synthetic */ VPNekoLogoHeaderKt$$ExternalSyntheticLambda0(Function0 function0, String str, int i, int classId) {
        this.$r8$classId = classId;
        this.function = function0;
        this.text = str;
    }
}
