/*
 * Holds the arguments of one PageDotsIndicator_l69fT_s call, namely two ints, a Modifier, two
 * longs and four floats, plus two int flag words, and replays the call with the GapComposer it is
 * given. The first flag word gets bit 1 and passes through updateChangedFlags, while the second is
 * passed unchanged.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class PageDotsIndicatorKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ int f$0;
    public final /* synthetic */ int f$1;
    public final /* synthetic */ Modifier f$2;
    public final /* synthetic */ long f$3;
    public final /* synthetic */ long f$4;
    public final /* synthetic */ float f$5;
    public final /* synthetic */ float f$6;
    public final /* synthetic */ float f$7;
    public final /* synthetic */ float f$8;
    /**
     * Flag word that invoke ORs with 1 before calling updateChangedFlags.
     */
    public final /* synthetic */ int f$9;
    /**
     * Passed through unchanged as the final argument.
     */
    public final /* synthetic */ int f$10;

    public /* synthetic */ PageDotsIndicatorKt$$ExternalSyntheticLambda0(int i, int i2, Modifier modifier, long j, long j2, float f, float f2, float f3, float f4, int i3, int i4) {
        this.f$0 = i;
        this.f$1 = i2;
        this.f$2 = modifier;
        this.f$3 = j;
        this.f$4 = j2;
        this.f$5 = f;
        this.f$6 = f2;
        this.f$7 = f3;
        this.f$8 = f4;
        this.f$9 = i3;
        this.f$10 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        ((Number) obj2).intValue();
        // Example: f$9 = 0 gives updateChangedFlags(1), the same fixed value the single-argument
        // callbacks in this package use.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$9 | 1);
        HeaderKt.PageDotsIndicator_l69fT_s(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, gapComposer, updateChangedFlags, this.f$10);
        return Unit.INSTANCE;
    }
}
