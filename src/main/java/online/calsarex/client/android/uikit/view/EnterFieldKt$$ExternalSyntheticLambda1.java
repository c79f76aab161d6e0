/*
 * Holds the eleven arguments of one VpnnTextField_ZeqqGb0 call plus two int flag words, and
 * replays the call with the GapComposer it is given. The first flag word has bit 1 set and goes
 * through updateChangedFlags, while the second is passed unchanged.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class EnterFieldKt$$ExternalSyntheticLambda1 implements Function2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ int f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ String f$5;
    public final /* synthetic */ boolean f$6;
    public final /* synthetic */ boolean f$7;
    public final /* synthetic */ float f$8;
    public final /* synthetic */ Function1 f$9;
    public final /* synthetic */ Function0 f$10;
    /**
     * First flag word; invoke ORs in 1 before using it.
     */
    public final /* synthetic */ int f$11;
    /**
     * Second flag word, passed on without any change as the last argument.
     */
    public final /* synthetic */ int f$13;

    public /* synthetic */ EnterFieldKt$$ExternalSyntheticLambda1(Modifier modifier, String str, String str2, int i, String str3, String str4, boolean z, boolean z2, float f, Function1 function1, Function0 function0, int i2, int i3) {
        this.f$0 = modifier;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = i;
        this.f$4 = str3;
        this.f$5 = str4;
        this.f$6 = z;
        this.f$7 = z2;
        this.f$8 = f;
        this.f$9 = function1;
        this.f$10 = function0;
        this.f$11 = i2;
        this.f$13 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        ((Number) obj2).intValue();
        // Example: f$11 = 6 gives 6 | 1 = 7, which updateChangedFlags receives; a value that
        // already has bit 1, such as 7, stays 7.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$11 | 1);
        HeaderKt.VpnnTextField_ZeqqGb0(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, gapComposer, updateChangedFlags, this.f$13);
        return Unit.INSTANCE;
    }
}
