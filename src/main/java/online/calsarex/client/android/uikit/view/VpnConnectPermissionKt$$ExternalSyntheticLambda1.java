package online.calsarex.client.android.uikit.view;

import androidx.activity.result.ActivityResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import online.calsarex.client.android.SingleActivity;

import st.uboo.android.client.R;

/**
 * Handles the result of the VPN consent activity. Every $r8$classId branch behaves the same.
 */
public final /* synthetic */ class VpnConnectPermissionKt$$ExternalSyntheticLambda1 implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function0 f$0;
    public final /* synthetic */ SingleActivity f$1;

    public /* synthetic */ VpnConnectPermissionKt$$ExternalSyntheticLambda1(Function0 function0, SingleActivity singleActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = function0;
        this.f$1 = singleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        SingleActivity singleActivity = this.f$1;
        Function0 function0 = this.f$0;
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                // Throws NullPointerException on a null result.
                activityResult.getClass();
                // -1 is Activity.RESULT_OK. Only then does the callback run; a cancel or any other
                // code shows the enable-VPN toast instead.
                if (activityResult.getResultCode() == -1) {
                    function0.invoke();
                    return unit;
                } else {
                    singleActivity.showToast(R.string.connection_toast_enable_vpn);
                    return unit;
                }
            default:
                activityResult.getClass();
                if (activityResult.getResultCode() == -1) {
                    function0.invoke();
                    return unit;
                } else {
                    singleActivity.showToast(R.string.connection_toast_enable_vpn);
                    return unit;
                }
        }
    }
}
