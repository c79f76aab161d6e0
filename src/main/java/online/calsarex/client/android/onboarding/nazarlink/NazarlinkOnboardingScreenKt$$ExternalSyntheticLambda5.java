/*
 * Holds four ints, a FocusRequester and a callback so that a composable call can be run later as a
 * two-argument function taking a composer and an integer. invoke passes the stored values, in
 * constructor order, to VpnConfig.PageContent along with the composer and a flag word.
 */
package online.calsarex.client.android.onboarding.nazarlink;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import vpn.core.tunnel.VpnConfig;

public final /* synthetic */ class NazarlinkOnboardingScreenKt$$ExternalSyntheticLambda5 implements Function2 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ int f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ FocusRequester f$4;
    public final /* synthetic */ Function0 f$5;

    public /* synthetic */ NazarlinkOnboardingScreenKt$$ExternalSyntheticLambda5(int i, int i2, int i3, int i4, FocusRequester focusRequester, Function0 function0, int i5) {
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = i3;
        this.f$3 = i4;
        this.f$4 = focusRequester;
        this.f$5 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The flag word always comes from Updater.updateChangedFlags(1), not from the incoming
        // integer. That integer is only cast, so a null or non-Integer second argument throws
        // before PageContent runs.
        int updateChangedFlags = Updater.updateChangedFlags(1);
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).getClass();
        VpnConfig.PageContent(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, gapComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
