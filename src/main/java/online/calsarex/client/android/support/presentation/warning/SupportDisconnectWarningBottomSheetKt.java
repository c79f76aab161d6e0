/*
 * Shows a prompt with dismiss and confirm callbacks in Jetpack Compose: a Dialog when isTv is
 * true, a ModalBottomSheet otherwise. Each of the three functions follows the same restart
 * pattern. It opens a restart group, merges the caller's change flags with its own checks on each
 * argument, and runs or skips its body. It then gives the returned scope a block that re-runs the
 * function with the same arguments. The static ComposableLambdaImpl fields are built once, so the
 * same instances are passed on every recomposition.
 */
package online.calsarex.client.android.support.presentation.warning;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.window.DialogProperties;

import awg.feature.changeserver.presentation.ChangeServerScreenKt$$ExternalSyntheticLambda7;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClasses;

import online.calsarex.client.android.StartScreenKt$$ExternalSyntheticLambda5;
import online.calsarex.client.android.main.vpneko.FullScreenAdDialogKt$$ExternalSyntheticLambda7;
import online.calsarex.client.android.tunnel.DIKt$$ExternalSyntheticLambda1;
import online.calsarex.client.android.uikit.view.NazarlinkLogoHeaderKt$$ExternalSyntheticLambda0;

public abstract class SupportDisconnectWarningBottomSheetKt {
    public static final ComposableLambdaImpl lambda1724943729;
    public static final ComposableLambdaImpl lambda574064470;

    static {
        // Each ComposableLambdaImpl is given a fixed key and a synthetic lambda picked by its
        // integer argument. Building these in the static initializer means callers always get one
        // shared instance, so Compose can treat the slot as unchanged.
        DIKt$$ExternalSyntheticLambda1 lambda = new DIKt$$ExternalSyntheticLambda1(16);
        lambda574064470 = new ComposableLambdaImpl(-574064470, lambda, false);
        DIKt$$ExternalSyntheticLambda1 lambda2 = new DIKt$$ExternalSyntheticLambda1(17);
        lambda1724943729 = new ComposableLambdaImpl(-1724943729, lambda2, false);
    }

    public static final void SupportDisconnectWarning(boolean isTv, Function0<Unit> onDismiss, Function0<Unit> onConfirm, GapComposer gapComposer, int changed) {
        gapComposer.startRestartGroup(-514847729);
        // Each argument takes a three-bit slot: isTv at bits 1-3, onDismiss at bits 4-6 and
        // onConfirm at bits 7-9. In each slot 2, 16 or 128 marks the value as the same as last
        // time, and 4, 32 or 256 marks it as changed. The caller's flags are ORed in on top.
        int iChanged = (gapComposer.changed(isTv) ? 4 : 2) | changed | (gapComposer.changedInstance(onDismiss) ? 32 : 16) | (gapComposer.changedInstance(onConfirm) ? 256 : 128);
        // Mask 147 keeps bit 0 and the "same" bit of each slot. The result equals 146 only when
        // all three arguments are unchanged and bit 0 is clear, and then the body is skipped.
        if (gapComposer.shouldExecute(iChanged & 1, (iChanged & 147) != 146)) {
            // TV devices get a dialog instead of a bottom sheet
            if (isTv) {
                gapComposer.startReplaceGroup(-500356590);
                // Shifting right by 3 moves the onDismiss and onConfirm slots down into the
                // child's slots 0 and 1, and mask 126 drops bit 0. Example: onDismiss same (16)
                // and onConfirm changed (256) gives 272 >> 3 = 34, so the child sees 2 (same) and
                // 32 (changed).
                SupportDisconnectWarningTvDialog(onDismiss, onConfirm, gapComposer, (iChanged >> 3) & 126);
                gapComposer.end(false);
            } else {
                gapComposer.startReplaceGroup(-500222577);
                SupportDisconnectWarningBottomSheet(onDismiss, onConfirm, gapComposer, (iChanged >> 3) & 126);
                gapComposer.end(false);
            }
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = gapComposer.endRestartGroup();
        if (recomposeScope != null) {
            // Recomposition calls this block, which calls the function again with the captured
            // arguments and the original caller flags.
            recomposeScope.block = new StartScreenKt$$ExternalSyntheticLambda5(isTv, onDismiss, onConfirm, changed);
        }
    }

    public static final void SupportDisconnectWarningBottomSheet(final Function0<Unit> onDismiss, final Function0<Unit> onConfirm, GapComposer gapComposer, final int changed) {
        gapComposer.startRestartGroup(-941612619);
        // Flags from the caller are trusted when a slot is already set (changed & 6 or changed &
        // 48 nonzero). Only unset slots are filled by comparing the callback instances.
        int iChanged = changed | ((changed & 6) == 0 ? (gapComposer.changedInstance(onDismiss) ? 4 : 2) | changed : changed) | ((changed & 48) == 0 ? (gapComposer.changedInstance(onConfirm) ? 32 : 16) : 0);
        // Mask 19 covers bit 0 and the "same" bits of both slots. 18 means both callbacks are
        // unchanged and the body may be skipped.
        if (gapComposer.shouldExecute(iChanged & 1, (iChanged & 19) != 18)) {
            // The sheet state is remembered, so it keeps its value across recompositions of this
            // function.
            SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(null, gapComposer, 6, 2);
            // The container colour is read from the theme's ColorScheme composition local, so it
            // follows the current theme.
            long background = ((ColorScheme) gapComposer.consume(ColorSchemeKt.LocalColorScheme)).background;
            FullScreenAdDialogKt$$ExternalSyntheticLambda7 content = new FullScreenAdDialogKt$$ExternalSyntheticLambda7(onConfirm, onDismiss, 2);
            // onDismiss is passed as the sheet's dismiss request, with its change bits forwarded
            // as iChanged & 14. The content lambda is remembered under a fixed key, so its
            // instance is reused while the callbacks are unchanged.
            ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(onDismiss, null, sheetState, 0.0f, false, null, background, 0L, 0L, lambda574064470, null, null, Expect_jvmKt.rememberComposableLambda(-1704739305, content, gapComposer), gapComposer, iChanged & 14, 3078, 7098);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = gapComposer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new NazarlinkLogoHeaderKt$$ExternalSyntheticLambda0(onDismiss, onConfirm, changed, 2, (byte) 0);
        }
    }

    public static final void SupportDisconnectWarningTvDialog(final Function0<Unit> onDismiss, final Function0<Unit> onConfirm, GapComposer gapComposer, final int changed) {
        gapComposer.startRestartGroup(-180387807);
        int iChanged = changed | ((changed & 6) == 0 ? (gapComposer.changedInstance(onDismiss) ? 4 : 2) : 0) | ((changed & 48) == 0 ? (gapComposer.changedInstance(onConfirm) ? 32 : 16) : 0);
        if (gapComposer.shouldExecute(iChanged & 1, (iChanged & 19) != 18)) {
            ChangeServerScreenKt$$ExternalSyntheticLambda7 content = new ChangeServerScreenKt$$ExternalSyntheticLambda7(onDismiss, onConfirm);
            // The flag 432 is 48 | 384, which marks the second and third parameters, the
            // properties and the content lambda, as static. Only onDismiss's bits (iChanged & 14)
            // are carried over from this function's flags.
            KClasses.Dialog(onDismiss, new DialogProperties(true, true, false), Expect_jvmKt.rememberComposableLambda(1391011448, content, gapComposer), gapComposer, (iChanged & 14) | 432, 0);
        } else {
            gapComposer.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = gapComposer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new NazarlinkLogoHeaderKt$$ExternalSyntheticLambda0(onDismiss, onConfirm, changed, 1, (byte) 0);
        }
    }
}
