/*
 * The consent intent comes from VpnService.prepare, which returns null once the user has already
 * granted VPN permission to this app.
 */
package online.calsarex.client.android.uikit.view;

import android.content.Intent;
import android.net.VpnService;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import online.calsarex.client.android.SingleActivity;

import st.uboo.android.client.R;

/**
 * Starts the VPN flow: it runs the callback at once when no consent is needed, or else asks for
 * consent through the launcher. Every variant branch behaves the same.
 */
public final class VpnConnectWithConsent implements Function0 {
    /**
     * Selects a branch in invoke; value 0 and every other value run identical code.
     */
    public final int variant;
    public final SingleActivity activity;
    public final Function0 onConnect;
    /**
     * Launched with the intent from VpnService.prepare; what happens after the user answers is
     * left to whoever registered this launcher.
     */
    public final ManagedActivityResultLauncher consentLauncher;

    public VpnConnectWithConsent(SingleActivity singleActivity, Function0 function0, ManagedActivityResultLauncher managedActivityResultLauncher, int i) {
        this.variant = i;
        this.activity = singleActivity;
        this.onConnect = function0;
        this.consentLauncher = managedActivityResultLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.consentLauncher;
        Function0 function0 = this.onConnect;
        SingleActivity singleActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // prepare may throw, for example when VPN is not available on the device,
                    // which the catch below turns into a toast.
                    Intent prepare = VpnService.prepare(singleActivity);
                    if (prepare == null) {
                        // With no intent to show, permission is already in place and the connect
                        // callback runs right away.
                        function0.invoke();
                    } else {
                        managedActivityResultLauncher.launch(prepare, null);
                    }
                } catch (Exception e) {
                    singleActivity.showToast(R.string.connection_toast_vpn_disabled_on_device);
                }
                return Unit.INSTANCE;
            default:
                try {
                    Intent prepare2 = VpnService.prepare(singleActivity);
                    if (prepare2 == null) {
                        function0.invoke();
                    } else {
                        managedActivityResultLauncher.launch(prepare2, null);
                    }
                } catch (Exception e2) {
                    singleActivity.showToast(R.string.connection_toast_vpn_disabled_on_device);
                }
                return Unit.INSTANCE;
        }
    }
}
