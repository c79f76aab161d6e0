/*
 * When invoked, builds an EnterEmailAction.SubmitEmail and passes it to onAction. The email and
 * invite code are read from the shared CommonEnterEmailState at that moment, not when the callback
 * is built. As a result, the values submitted are whatever the state holds at click time.
 */
package online.calsarex.client.android.login.peremen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import online.calsarex.client.android.login.EnterEmailAction;
import online.calsarex.client.android.login.common.CommonEnterEmailState;

/**
 * Submit callback that sends SubmitEmail with the state's email and invite code to onAction. Both
 * variant branches do the same thing.
 */
public final class SubmitEmailClick implements Function0<Unit> {
    /**
     * Only chooses a switch branch; because both branches are identical, no value changes the
     * result.
     */
    public final int variant;
    public final Function1 onAction;
    public final CommonEnterEmailState enterEmailState;

    public SubmitEmailClick(Function1 onAction, CommonEnterEmailState enterEmailState, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.enterEmailState = enterEmailState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        CommonEnterEmailState enterEmailState = this.enterEmailState;
        Function1 onAction = this.onAction;
        switch (this.variant) {
            case 0:
                // Each invoke creates and sends a fresh SubmitEmail, so two clicks give two
                // actions.
                onAction.invoke(new EnterEmailAction.SubmitEmail(enterEmailState.getEmail(), enterEmailState.getInviteCode()));
                return Unit.INSTANCE;
            default:
                onAction.invoke(new EnterEmailAction.SubmitEmail(enterEmailState.getEmail(), enterEmailState.getInviteCode()));
                return Unit.INSTANCE;
        }
    }
}
