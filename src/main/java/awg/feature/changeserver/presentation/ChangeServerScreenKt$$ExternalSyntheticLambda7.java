/*
 * Wraps two no-argument callbacks in a two-argument function that Compose calls with a GapComposer
 * and an integer of changed flags, and picks which screen to draw from a selector fixed at
 * construction. Nearly every selector forwards both callbacks, in the order they were given, to
 * one composable together with a flags value. Selector 11 instead builds a padded, rounded Card
 * inline and fills it with a nested content function. Any selector outside 0 to 11 falls through
 * to the default branch.
 */
package awg.feature.changeserver.presentation;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.Modifier$Companion;
import androidx.tracing.Trace;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.nazarlink.NazarlinkMainScreenKt;
import online.calsarex.client.android.main.peremen.banners.PeremenPremiumAdScreenKt;
import online.calsarex.client.android.main.presentation.screen.LogoutDialogKt;
import online.calsarex.client.android.main.vpneko.FullScreenAdDialogKt$$ExternalSyntheticLambda7;
import online.calsarex.client.android.main.vpneko.VPNekoMainScreenKt;
import online.calsarex.client.android.payment.presentation.QrScreenKt;
import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt;
import online.calsarex.client.android.uikit.view.HeaderKt;

/**
 * One class serves many screens: invoke runs only the branch that matches the selector, so any
 * caller that shares this type must pass the selector of the screen it wants.
 */
public final /* synthetic */ class ChangeServerScreenKt$$ExternalSyntheticLambda7 implements Function2 {
    /**
     * Selector read by the switch in invoke; it is set once in a constructor and never changed.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The first callback, handed on as the first argument of each target composable.
     */
    public final /* synthetic */ Function0 f$0;
    /**
     * The second callback, always passed after f$0 and never swapped with it.
     */
    public final /* synthetic */ Function0 f$1;

    /**
     * This two-callback form always sets selector 11, the inline Card branch.
     */
    public /* synthetic */ ChangeServerScreenKt$$ExternalSyntheticLambda7(Function0 function0, Function0 function02) {
        this.$r8$classId = 11;
        this.f$0 = function0;
        this.f$1 = function02;
    }

    /**
     * Every branch returns Unit, so callers get no value back and only the drawing side effect
     * matters.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The selector decides which composable draws; for example 4 draws the whitelist warning
        // sheet and 5 draws its content.
        switch (this.$r8$classId) {
            case 0:
                // Casting to GapComposer throws ClassCastException if Compose passes any other
                // composer type, and the same holds in every branch.
                GapComposer gapComposer = (GapComposer) obj;
                ((Integer) obj2).intValue();
                Trace.ErrorChangeServerContent(this.f$0, this.f$1, gapComposer, Updater.updateChangedFlags(1));
                return unit;
            case 1:
                GapComposer gapComposer2 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                // This branch passes 7 to updateChangedFlags, not the 1 that most of the other
                // branches use.
                NazarlinkMainScreenKt.PermissionSettingsDialog(this.f$0, this.f$1, gapComposer2, Updater.updateChangedFlags(7));
                return unit;
            case 2:
                GapComposer gapComposer3 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                PeremenPremiumAdScreenKt.PeremenDailyLimitScreen(this.f$0, this.f$1, gapComposer3, Updater.updateChangedFlags(1));
                return unit;
            case 3:
                GapComposer gapComposer4 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                PeremenPremiumAdScreenKt.PeremenPremiumAdScreen(this.f$0, this.f$1, gapComposer4, Updater.updateChangedFlags(1));
                return unit;
            case 4:
                GapComposer gapComposer5 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                LogoutDialogKt.WhitelistWarningSheet(this.f$0, this.f$1, gapComposer5, Updater.updateChangedFlags(1));
                return unit;
            case 5:
                GapComposer gapComposer6 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                LogoutDialogKt.WhitelistWarningContent(this.f$0, this.f$1, gapComposer6, Updater.updateChangedFlags(1));
                return unit;
            case 6:
                GapComposer gapComposer7 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                // This branch passes 49 to updateChangedFlags, unlike its neighbours.
                VPNekoMainScreenKt.AdFinalBottomSheet(this.f$0, this.f$1, gapComposer7, Updater.updateChangedFlags(49));
                return unit;
            case 7:
                GapComposer gapComposer8 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                VPNekoMainScreenKt.VPNekoPremiumAdScreen(this.f$0, this.f$1, gapComposer8, Updater.updateChangedFlags(1));
                return unit;
            case 8:
                GapComposer gapComposer9 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                QrScreenKt.Header(this.f$0, this.f$1, gapComposer9, Updater.updateChangedFlags(1));
                return unit;
            case 9:
                GapComposer gapComposer10 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                CommonProfileScreenKt.LogoutDialog(this.f$0, this.f$1, gapComposer10, Updater.updateChangedFlags(1));
                return unit;
            case 10:
                GapComposer gapComposer11 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                CommonProfileScreenKt.ProtocolChangeDialog(this.f$0, this.f$1, gapComposer11, Updater.updateChangedFlags(1));
                return unit;
            case 11:
                GapComposer gapComposer12 = (GapComposer) obj;
                // Unlike the other branches, this one reads the incoming flags itself to decide
                // whether to run.
                int iIntValue = ((Integer) obj2).intValue();
                // Passes the low bit and whether the low two bits differ from 2; for example flags
                // 3 pass 1 and true, while flags 2 pass 0 and false. When shouldExecute answers
                // false, the group is skipped and nothing is drawn.
                if (!gapComposer12.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    gapComposer12.skipToGroupEnd();
                } else {
                    // The card has 20 dp padding and 8 dp rounded corners. It uses the scheme's
                    // background as container colour and onBackground as content colour, in both
                    // the enabled and disabled states. Its body is a remembered composable lambda
                    // that reuses both callbacks with the nested selector 3.
                    CardKt.Card(OffsetKt.padding_3ABfNKs(Modifier$Companion.$$INSTANCE, 20.0f), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8), new CardColors(((ColorScheme) gapComposer12.consume(ColorSchemeKt.LocalColorScheme)).background, ((ColorScheme) gapComposer12.consume(ColorSchemeKt.LocalColorScheme)).onBackground, ((ColorScheme) gapComposer12.consume(ColorSchemeKt.LocalColorScheme)).background, ((ColorScheme) gapComposer12.consume(ColorSchemeKt.LocalColorScheme)).onBackground), null, Expect_jvmKt.rememberComposableLambda(-1976281238, new FullScreenAdDialogKt$$ExternalSyntheticLambda7(this.f$0, this.f$1, 3), gapComposer12), gapComposer12, 196614, 24);
                }
                return unit;
            // Reached for selector 12 and for any other value not listed above, negative ones
            // included.
            default:
                GapComposer gapComposer13 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                HeaderKt.PermissionSettingsDialog(this.f$0, this.f$1, gapComposer13, Updater.updateChangedFlags(1));
                return unit;
        }
    }

    /**
     * Here the selector comes from classId, so callers can reach any branch, 11 included.
     */
    public /* synthetic */ ChangeServerScreenKt$$ExternalSyntheticLambda7(Function0 function0, Function0 function02, int i, int classId) {
        this.$r8$classId = classId;
        this.f$0 = function0;
        this.f$1 = function02;
    }
}
