/*
 * Adapts a stored String and Function0 to a two-argument composable callback that draws one of
 * four composables. $r8$classId, set by either constructor, chooses which one, and the two
 * constructors differ only in the order of their parameters. invoke casts its first argument to
 * GapComposer and passes it on together with the stored text and callback.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt;

public final /* synthetic */ class AccountKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * 0 calls HeaderKt.Account, 1 CommonProfileScreenKt.ProfileBottomBar, 2
     * HeaderKt.PeremenLogoHeader, and any other value HeaderKt.VPNekoLogoHeader.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ String f$0;
    public final /* synthetic */ Function0 f$1;

    public /* synthetic */ AccountKt$$ExternalSyntheticLambda0(String str, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = str;
        this.f$1 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        String str = this.f$0;
        Function0 function0 = this.f$1;
        GapComposer gapComposer = (GapComposer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Every branch passes the same flags from updateChangedFlags(1) together with the
                // stored string and callback, so only the callee differs between branches.
                HeaderKt.Account(Updater.updateChangedFlags(1), gapComposer, str, function0);
                return unit;
            case 1:
                CommonProfileScreenKt.ProfileBottomBar(Updater.updateChangedFlags(1), gapComposer, str, function0);
                return unit;
            case 2:
                HeaderKt.PeremenLogoHeader(Updater.updateChangedFlags(1), gapComposer, str, function0);
                return unit;
            default:
                HeaderKt.VPNekoLogoHeader(Updater.updateChangedFlags(1), gapComposer, str, function0);
                return unit;
        }
    }

    public /* synthetic */ AccountKt$$ExternalSyntheticLambda0(Function0 function0, String str, int i, int i2) {
        this.$r8$classId = i2;
        this.f$1 = function0;
        this.f$0 = str;
    }
}
