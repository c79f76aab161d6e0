/*
 * Replays a call to one of three main-screen content composables, using arguments captured when
 * the slot was built. classId 0 picks the portrait layout and 1 the landscape layout, and both
 * treat extra as content padding. Every other classId picks the foreground content and treats
 * extra as a Modifier. The composer comes from the first argument, and the change flags come from
 * the stored changed value, not the second argument.
 */
package online.calsarex.client.android.main.peremen;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.koin.viewmodel.CreationExtrasExtKt;

public final class PeremenMainContentSlot implements Function2 {
    public final PeremenMainScreenState state;
    public final int changed;
    public final boolean enabled;
    public final Function1 onAction;
    public final FocusRequester focusRequester;
    public final int classId;
    /**
     * Holds a PaddingValues for classId 0 or 1 and a Modifier otherwise. A mismatched type fails
     * with a ClassCastException at the cast in invoke.
     */
    public final Object extra;

    public PeremenMainContentSlot(PeremenMainScreenState state, boolean enabled, Function1 onAction, FocusRequester focusRequester, Object extra, int changed, int classId) {
        this.classId = classId;
        this.state = state;
        this.enabled = enabled;
        this.onAction = onAction;
        this.focusRequester = focusRequester;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                PaddingValues contentPadding = (PaddingValues) this.extra;
                GapComposer composer = (GapComposer) p1;
                ((Integer) p2).intValue();
                // The lowest bit is set before updateChangedFlags. For example, a stored changed
                // of 6 becomes 7 before conversion.
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                CreationExtrasExtKt.PeremenMainPortraitContent(this.state, this.enabled, this.onAction, this.focusRequester, contentPadding, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                PaddingValues contentPadding2 = (PaddingValues) this.extra;
                GapComposer composer2 = (GapComposer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                CreationExtrasExtKt.PeremenMainLandscapeContent(this.state, this.enabled, this.onAction, this.focusRequester, contentPadding2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                // Here extra is cast to Modifier instead of PaddingValues, because the foreground
                // content takes a modifier in that position.
                Modifier modifier = (Modifier) this.extra;
                GapComposer composer3 = (GapComposer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags3 = Updater.updateChangedFlags(this.changed | 1);
                CreationExtrasExtKt.PeremenMainForegroundContent(this.state, this.enabled, this.onAction, this.focusRequester, modifier, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
