/*
 * Holds the eleven arguments of one VpnnBaseTextField_Ias4ONs call plus three int flag words, and
 * replays the call with the GapComposer it receives. The first two flag words pass through
 * updateChangedFlags, only the first with bit 1 added, and the third is passed unchanged.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class EnterFieldKt$$ExternalSyntheticLambda8 implements Function2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ boolean f$5;
    public final /* synthetic */ float f$6;
    public final /* synthetic */ boolean f$7;
    public final /* synthetic */ int f$8;
    public final /* synthetic */ Function1 f$9;
    public final /* synthetic */ Function0 f$10;
    /**
     * First flag word; invoke ORs in 1 before updateChangedFlags.
     */
    public final /* synthetic */ int f$11;
    /**
     * Second flag word; goes through updateChangedFlags without any bits added.
     */
    public final /* synthetic */ int f$12;
    /**
     * Third flag word, passed on unchanged as the last argument.
     */
    public final /* synthetic */ int f$13;

    public /* synthetic */ EnterFieldKt$$ExternalSyntheticLambda8(Modifier modifier, String str, String str2, String str3, String str4, boolean z, float f, boolean z2, int i, Function1 function1, Function0 function0, int i2, int i3, int i4) {
        this.f$0 = modifier;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = str4;
        this.f$5 = z;
        this.f$6 = f;
        this.f$7 = z2;
        this.f$8 = i;
        this.f$9 = function1;
        this.f$10 = function0;
        this.f$11 = i2;
        this.f$12 = i3;
        this.f$13 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        ((Number) obj2).intValue();
        // Example: f$11 = 4 and f$12 = 4 give updateChangedFlags(5) for the first word and
        // updateChangedFlags(4) for the second.
        int updateChangedFlags = Updater.updateChangedFlags(this.f$11 | 1);
        int updateChangedFlags2 = Updater.updateChangedFlags(this.f$12);
        HeaderKt.VpnnBaseTextField_Ias4ONs(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, gapComposer, updateChangedFlags, updateChangedFlags2, this.f$13);
        return Unit.INSTANCE;
    }
}
