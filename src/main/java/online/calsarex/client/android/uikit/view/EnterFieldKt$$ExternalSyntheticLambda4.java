/*
 * Handles a keyboard action by hiding the software keyboard, when a controller is present, and
 * then running a stored callback. $r8$classId selects a branch, but every branch runs the same
 * steps, so the callback always runs after the hide attempt whatever the id.
 */
package online.calsarex.client.android.uikit.view;

import androidx.compose.foundation.text.KeyboardActionRunner;
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class EnterFieldKt$$ExternalSyntheticLambda4 implements Function1 {
    public final /* synthetic */ int $r8$classId;
    /**
     * May be null; every branch checks it before calling hide.
     */
    public final /* synthetic */ DelegatingSoftwareKeyboardController f$0;
    /**
     * Invoked on every action, including when there is no keyboard controller.
     */
    public final /* synthetic */ Function0 f$1;

    public /* synthetic */ EnterFieldKt$$ExternalSyntheticLambda4(DelegatingSoftwareKeyboardController delegatingSoftwareKeyboardController, Function0 function0, int i) {
        this.$r8$classId = i;
        this.f$0 = delegatingSoftwareKeyboardController;
        this.f$1 = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.f$1;
        DelegatingSoftwareKeyboardController delegatingSoftwareKeyboardController = this.f$0;
        ((KeyboardActionRunner) obj).getClass();
        // Ids 0 to 5 and the default branch all contain identical code, so the value of
        // $r8$classId does not change the outcome.
        switch (i) {
            case 0:
                if (delegatingSoftwareKeyboardController != null) {
                    delegatingSoftwareKeyboardController.hide();
                }
                // The callback runs after hide, so the keyboard is already asked to close when the
                // callback starts.
                function0.invoke();
                return unit;
            case 1:
                if (delegatingSoftwareKeyboardController != null) {
                    delegatingSoftwareKeyboardController.hide();
                }
                function0.invoke();
                return unit;
            case 2:
                if (delegatingSoftwareKeyboardController != null) {
                    delegatingSoftwareKeyboardController.hide();
                }
                function0.invoke();
                return unit;
            case 3:
                if (delegatingSoftwareKeyboardController != null) {
                    delegatingSoftwareKeyboardController.hide();
                }
                function0.invoke();
                return unit;
            case 4:
                if (delegatingSoftwareKeyboardController != null) {
                    delegatingSoftwareKeyboardController.hide();
                }
                function0.invoke();
                return unit;
            case 5:
                if (delegatingSoftwareKeyboardController != null) {
                    delegatingSoftwareKeyboardController.hide();
                }
                function0.invoke();
                return unit;
            default:
                if (delegatingSoftwareKeyboardController != null) {
                    delegatingSoftwareKeyboardController.hide();
                }
                function0.invoke();
                return unit;
        }
    }
}
