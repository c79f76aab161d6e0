package awg.analytics;

import com.google.android.gms.internal.measurement.zzdj;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galdelia.android.GaldeliaSDK;

/**
 * Every identity change goes to both Firebase Analytics and Galdelia, Firebase first.
 */
public final class AnalyticsTracker {
    public final FirebaseAnalytics firebaseAnalytics;
    public final GaldeliaSDK galdelia;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics, GaldeliaSDK galdeliaSdk) {
        this.firebaseAnalytics = firebaseAnalytics;
        this.galdelia = galdeliaSdk;
    }
    // Sets the user id on Firebase (through its internal measurement client) and on Galdelia.
    public final void setUserId(String id) {
        firebaseAnalytics.zzb.zzV(new zzdj(firebaseAnalytics.zzb, id, 0));
        galdelia.setCustomerUserId(id);
    }
}
