/*
 * Holds the eight arguments of one VpnnCodeField_eHTjO5g call and replays that call each time it
 * is invoked with a GapComposer. The flags passed are always updateChangedFlags(1), with no stored
 * flag value.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class EnterFieldKt$$ExternalSyntheticLambda0 implements Function2 {
    public final /* synthetic */ Modifier f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ boolean f$4;
    public final /* synthetic */ float f$5;
    public final /* synthetic */ Function1 f$6;
    public final /* synthetic */ Function0 f$7;

    /**
     * The trailing int is accepted but not stored.
     */
    public /* synthetic */ EnterFieldKt$$ExternalSyntheticLambda0(Modifier modifier, String str, String str2, String str3, boolean z, float f, Function1 function1, Function0 function0, int i) {
        this.f$0 = modifier;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$3 = str3;
        this.f$4 = z;
        this.f$5 = f;
        this.f$6 = function1;
        this.f$7 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer gapComposer = (GapComposer) obj;
        ((Number) obj2).intValue();
        // Flags are fixed at updateChangedFlags(1) because this class keeps no changed mask of its
        // own.
        int updateChangedFlags = Updater.updateChangedFlags(1);
        // Arguments go in the same order they were stored, f$0 through f$7, followed by the
        // composer and the flags.
        HeaderKt.VpnnCodeField_eHTjO5g(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, gapComposer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
