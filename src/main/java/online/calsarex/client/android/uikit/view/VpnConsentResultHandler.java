/*
 * Turns an ActivityResult into either the held connect callback or a toast shown through the held
 * activity. As a Function1, it is invoked with the result object, cast to ActivityResult. The
 * activity and the callback are fixed at construction.
 */
package online.calsarex.client.android.uikit.view;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import online.calsarex.client.android.SingleActivity;

import st.uboo.android.client.R;

/**
 * Handles the result of the VPN consent activity. Every variant branch behaves the same.
 */
public final class VpnConsentResultHandler implements Function1 {
    /**
     * Used only to pick a switch branch; both branches do the same, so any int behaves like 0.
     */
    public final int variant;
    public final Function0 onConnect;
    public final SingleActivity activity;

    /**
     * The arguments come in a different order from the fields: callback, activity, then variant.
     */
    public VpnConsentResultHandler(Function0 function0, SingleActivity singleActivity, int i) {
        this.variant = i;
        this.onConnect = function0;
        this.activity = singleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        SingleActivity singleActivity = this.activity;
        Function0 function0 = this.onConnect;
        // An argument of any other type makes this cast throw ClassCastException.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                // Throws NullPointerException on a null result.
                activityResult.getClass();
                // Only RESULT_OK runs the callback; a cancel or any other code shows the enable-VPN
                // toast instead.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    function0.invoke();
                    // Each path returns Unit.INSTANCE, because Function1 must return an Object.
                    return Unit.INSTANCE;
                } else {
                    singleActivity.showToast(R.string.connection_toast_enable_vpn);
                    return Unit.INSTANCE;
                }
            default:
                activityResult.getClass();
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    function0.invoke();
                    return Unit.INSTANCE;
                } else {
                    singleActivity.showToast(R.string.connection_toast_enable_vpn);
                    return Unit.INSTANCE;
                }
        }
    }
}
