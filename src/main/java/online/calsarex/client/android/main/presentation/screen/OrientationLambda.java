/*
 * Adapts a fixed set of screen arguments into a two-argument composable call. invoke takes its
 * first argument as the GapComposer and only unboxes its second, then picks one of four
 * LogoutDialogKt calls by classId. The state, callback, focus requester and modifier are captured
 * once in final fields, so every invoke draws with the same inputs and returns Unit.INSTANCE.
 */
package online.calsarex.client.android.main.presentation.screen;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import online.calsarex.client.android.main.CommonMainState;

public final class OrientationLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 and 2 call Portrait, while 1 and any other value call
     * Landscape.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ CommonMainState state;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ FocusRequester requester;
    public final /* synthetic */ Modifier modifier;
    /**
     * Changed-flags value captured from the caller; invoke passes it on with its lowest bit forced
     * on.
     */
    public final /* synthetic */ int changed;

    public OrientationLambda(CommonMainState commonMainState, Function1 onAction, FocusRequester focusRequester, Modifier modifier, int i, int i2) {
        this.classId = i2;
        this.state = commonMainState;
        this.callback = onAction;
        this.requester = focusRequester;
        this.modifier = modifier;
        this.changed = i;
    }

    /**
     * Fills the same fields as the first constructor; only the order of the callback and focus
     * requester parameters differs, matching the requester-first overloads.
     */
    public OrientationLambda(CommonMainState commonMainState, FocusRequester focusRequester, Function1 onAction, Modifier modifier, int i, int i2) {
        this.classId = i2;
        this.state = commonMainState;
        this.requester = focusRequester;
        this.callback = onAction;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument must be a non-null Integer or the unboxing above fails, and its
        // value is never used. With changed = 6, updateChangedFlags receives 7.
        int $changed = Updater.updateChangedFlags(this.changed | 1);
        switch (this.classId) {
            case 0:
                CommonMainState it = this.state;
                Function1 function1 = this.callback;
                FocusRequester focusRequester = this.requester;
                Modifier modifier = this.modifier;
                GapComposer $composer = (GapComposer) obj;
                LogoutDialogKt.Portrait(it, function1, focusRequester, modifier, $composer, $changed);
                break;
            case 1:
                CommonMainState it2 = this.state;
                FocusRequester focusRequester2 = this.requester;
                Function1 function12 = this.callback;
                Modifier modifier2 = this.modifier;
                GapComposer $composer2 = (GapComposer) obj;
                // Cases 1 and 2 use the overloads that take the focus requester before the
                // callback; case 0 and the default take the callback first.
                LogoutDialogKt.Landscape(it2, focusRequester2, function12, modifier2, $composer2, $changed);
                break;
            case 2:
                CommonMainState it3 = this.state;
                FocusRequester focusRequester3 = this.requester;
                Function1 function13 = this.callback;
                Modifier modifier3 = this.modifier;
                GapComposer $composer3 = (GapComposer) obj;
                LogoutDialogKt.Portrait(it3, focusRequester3, function13, modifier3, $composer3, $changed);
                break;
            default:
                CommonMainState it4 = this.state;
                Function1 function14 = this.callback;
                FocusRequester focusRequester4 = this.requester;
                Modifier modifier4 = this.modifier;
                GapComposer $composer4 = (GapComposer) obj;
                LogoutDialogKt.Landscape(it4, function14, focusRequester4, modifier4, $composer4, $changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
