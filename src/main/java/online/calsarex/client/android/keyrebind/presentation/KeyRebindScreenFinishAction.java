/*
 * Kotlin Function0 callback that calls finish() on the SingleActivity given at construction
 * whenever it is invoked.
 */
package online.calsarex.client.android.keyrebind.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import online.calsarex.client.android.SingleActivity;

// Closes the activity; both variants of this shared callback do the same
public final class KeyRebindScreenFinishAction implements Function0 {
    public final int classId;
    public final SingleActivity activity;

    public KeyRebindScreenFinishAction(SingleActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.activity.finish();
                break;
            default:
                this.activity.finish();
                break;
        }
        // Function0.invoke must return an Object, so Unit.INSTANCE stands for the result of a
        // Kotlin () -> Unit call.
        return Unit.INSTANCE;
    }
}
